package app.push

/** The app's push service base: Firebase Cloud Messaging's service (a stand-in in stubs/). */
typealias PushMessagingService = com.google.firebase.messaging.FirebaseMessagingService
