/*
 * Two annex operations, each paired with a fixed Japanese string in value.
 */
package com.altezo.android.model

enum class AnnexType(val value: String) {
    MERGE("連結"),
    SPLIT("切離");
}
