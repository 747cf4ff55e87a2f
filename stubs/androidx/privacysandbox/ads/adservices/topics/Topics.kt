// Stand-in for AndroidX Privacy Sandbox's topics results (an AAR this build can't use): the plain value classes that
// a platform topics response is copied into.
package androidx.privacysandbox.ads.adservices.topics

data class Topic(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)

class EncryptedTopic(val encryptedTopic: ByteArray, val keyIdentifier: String, val encapsulatedKey: ByteArray)

data class GetTopicsResponse(val topics: List<Topic>, val encryptedTopics: List<EncryptedTopic> = emptyList())
