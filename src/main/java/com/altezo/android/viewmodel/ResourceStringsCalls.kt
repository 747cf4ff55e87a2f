package com.altezo.android.viewmodel

import app.history.ResourceStrings

// The view models read ResourceStrings' lookups under these names; each is the lookup it names.

fun ResourceStrings.getString(resId: Int): String = getString2(resId)

fun ResourceStrings.getString(resId: Int, vararg formatArgs: Any): String = getFormattedString(resId, *formatArgs)

fun ResourceStrings.getStringArray(resId: Int): Array<String> = getStringArray2(resId)

fun ResourceStrings.string(resId: Int): String = getString2(resId)

fun ResourceStrings.stringParam(resId: Int): String = getString2(resId)
