/*
 * Collects small helpers for arithmetic, hash-combining steps, string building, logging, map
 * filling and naming anchor codes.
 */
@file:JvmName("ValueUtils")

package app.util

import U.*

import D0.L_2
import android.graphics.Color
import android.os.Bundle
import kotlin.jvm.internal.Intrinsics
import java.util.HashMap

/**
 * Example: value 5, base 1, scale 2, offset 3 gives (5 - 1) * 2 + 3 = 11.
 */
fun scaleAndOffset(value: Float, base: Float, scale: Float, offset: Float): Float {
    return (value - base) * scale + offset
}

/**
 * hashFloat, hashLong, hashList, hashBoolean and hashULong all apply (prevHash + hash) *
 * multiplier; only the argument order and the hashed type differ, and overflow wraps as plain Int
 * arithmetic.
 */
fun hashFloat(value: Float, prevHash: Int, multiplier: Int): Int {
    return (prevHash + value.hashCode()) * multiplier
}

fun hashLong(prevHash: Int, multiplier: Int, value: Long): Int {
    return (prevHash + value.hashCode()) * multiplier
}

fun hashList(prevHash: Int, multiplier: Int, value: List<*>): Int {
    return (prevHash + value.hashCode()) * multiplier
}

/**
 * Example: prevHash 1, value true (hash 1231) and multiplier 31 give (1 + 1231) * 31 = 38192.
 */
fun hashBoolean(prevHash: Int, multiplier: Int, value: Boolean): Int {
    return (prevHash + value.hashCode()) * multiplier
}

/**
 * Adds provider.O(item) to list as a side effect and returns value + index, which does not depend
 * on what was added.
 */
fun addMappedItem(provider: L_2, item: Long, list: java.util.ArrayList<Any?>, value: Int, index: Int): Int {
    list.add(provider.O(item))
    return value + index
}

/**
 * Multiplies as unsigned 64-bit values; the result wraps modulo 2^64 and its bits equal those of a
 * signed multiply.
 */
fun Long.multiplyULong(other: Long): Long {
    return (this.toULong() * other.toULong()).toLong()
}

// Checks the bundle and the given value for null under the supplied parameter names before the lookup.
fun getBundleValue(bundle: Bundle?, bundleName: String, value: String?, valueName: String, key: String): Any? {
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return bundle!!.get(key)
}

fun appendLong(value: Long, builder: String): String {
    return StringBuilder(builder).append(value).toString()
}

/**
 * Uses the runtime class of the boxed number, so an Int gives java.lang.Integer followed by
 * suffix.
 */
fun nameWithSuffix(value: Number, suffix: String): String {
    return value.javaClass.name + suffix
}

fun concatStrings(p0: String, p1: String, p2: String, p3: String, p4: String): String {
    return StringBuilder(p0).append(p1).append(p2).append(p3).append(p4).toString()
}

fun appendFloatChar(builder: StringBuilder, value: Float, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

fun appendBooleanChar(builder: StringBuilder, value: Boolean, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

fun buildIntString(value: Int, p1: String, p2: String): StringBuilder {
    return StringBuilder(p1).append(value).append(p2)
}

fun traceInts(a: Int, b: Int, c: Int, d: Int, e: Int) {
    p2.s_2.y(a)
    p2.s_2.y(b)
    p2.s_2.y(c)
    p2.s_2.y(d)
    p2.s_2.y(e)
}

/**
 * The three ints go to Color.rgb as red, green and blue in argument order; the packed colour is
 * stored under label, replacing any earlier entry.
 */
fun putColor(value: Int, color: Int, name: Int, map: HashMap<String, Int>, label: String) {
    map[label] = Color.rgb(value, color, name)
}

fun logWithValue(value: Int, message: String, category: String) {
    p2.a_2.q(category, StringBuilder(message).append(value).toString())
}

fun putIntPair(value: Int, map: HashMap<String, Int>, first: String, second: Int, third: String) {
    // If first and third are the same key, the second write wins and the map keeps second.
    map[first] = value
    map[third] = second
}

fun logConcat(message: String, value: String, category: String) {
    p2.a_2.q(category, StringBuilder(message).append(value).toString())
}

fun appendAll(builder: StringBuilder, p1: Int, p2: String, p3: Int, p4: String) {
    builder.append(p1)
    builder.append(p2)
    builder.append(p3)
    builder.append(p4)
}

fun hashULong(prevHash: Int, multiplier: Int, value: Long): Int {
    return (value.toULong().hashCode() + prevHash) * multiplier
}

fun debugInts(a: Int, b: Int, c: Int, d: Int, e: Int) {
    b1.a_2.f(a)
    b1.a_2.f(b)
    b1.a_2.f(c)
    b1.a_2.f(d)
    b1.a_2.f(e)
}

/**
 * Maps codes 1 to 9 to anchor names; anchorLabel below is identical, and any other code throws
 * NullPointerException.
 */
fun anchorName(value: Int): String {
    return when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

fun anchorLabel(value: Int): String {
    return when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}
