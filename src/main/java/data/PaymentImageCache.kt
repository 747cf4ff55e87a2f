package data

import com.altezo.android.model.response.PaymentImageResponse

/** The payment images fetched once per process, kept for the support screens that show them again. */
object PaymentImageCache {
    @JvmStatic
    var paymentImage: PaymentImageResponse? = null
}
