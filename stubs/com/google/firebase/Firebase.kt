// Stand-in for Firebase's Kotlin entry object (com.google.firebase.Firebase); no registry serves Firebase.
// Its extensions (Firebase.analytics, ...) hang off this object.
package com.google.firebase

object Firebase
