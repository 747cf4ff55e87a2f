package com.criteo.publisher.annotation

/** Marks a member that is public only for the named user (e.g. an adapter), not for apps. */
@Retention(AnnotationRetention.BINARY)
annotation class Internal(val value: String)
