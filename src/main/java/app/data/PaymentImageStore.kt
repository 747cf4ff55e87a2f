package app.data

/** The payment images' holder under the name the splash's push-token callback uses. */
typealias PaymentImageStore = data.PaymentImageCache
