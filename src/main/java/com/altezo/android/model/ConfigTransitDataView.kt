/*
 * Pairs display texts with Int image values for transit view items.
 */
package com.altezo.android.model

/**
 * expressImage is the only image without a matching text field.
 */
data class ConfigTransitDataView(
    val trainImage:Int,
    val trainText:String,
    val expressImage:Int,
    val walkText:String,
    val walkImage:Int,
    val orderText:String,
    val orderImage:Int,
    val passText:String,
    val passImage:Int,


    )
