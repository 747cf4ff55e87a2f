package app.counter

import U.*

import app.counter.SuspendBlock

/** Runs [block] and returns its result. */
internal suspend fun invokeBlock(block: SuspendBlock): Any = block()
