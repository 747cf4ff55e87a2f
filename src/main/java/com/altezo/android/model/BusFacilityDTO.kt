/*
 * Holds the bus facility data parsed from JSON with Gson, as a tree of nested data classes that
 * mirrors the JSON objects. Every property is nullable and defaults to null, so a missing key
 * leaves null instead of failing. Because every constructor parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * The currencyExchange property is filled from the JSON key spelled in its SerializedName
 * annotation, so that string must match the payload exactly.
 */
data class BusFacilityDTO(
    @SerializedName("currencyExcnahge") val currencyExchange: CurrencyExchange? = null,
    val fareDisplay: FareDisplay? = null,
    val farePayment: FarePayment? = null,
    val fareSystem: FareSystem? = null,
    val icCard: IcCard? = null,
    val numberedTicket: NumberedTicket? = null,
    val passengerDoor: PassengerDoor? = null,
    val paymentTiming: PaymentTiming? = null
) {
    data class CurrencyExchange(
        val availability: CodeName? = null,
        val billAndCoinList: List<Int>? = null,
        val type: CodeName? = null
    )

    data class FareDisplay(val existence: CodeName? = null)

    data class FarePayment(
        val billAndCoinList: List<Int>? = null,
        val change: CodeName? = null,
        val fareBox: FareBox? = null,
        val remarks: String? = null
    ) {
        /**
         * Typed as List<Any?>, so Gson picks each element's type from the JSON, and numbers arrive
         * as Double.
         */
        data class FareBox(
            val anotherInletBillAndCoinList: List<Any?>? = null,
            val existence: CodeName? = null
        )
    }

    data class FareSystem(val system: CodeName? = null)

    data class IcCard(
        val availability: CodeName? = null,
        val availableCardList: List<AvailableCard>? = null
    ) {
        data class AvailableCard(
            val charge: Charge? = null,
            val type: Type? = null
        ) {
            data class Charge(
                val availability: CodeName? = null,
                val billList: List<Int>? = null
            )

            data class Type(
                val code: Int? = null,
                val name: Name? = null,
                val registeredTrademark: RegisteredTrademark? = null
            ) {
                data class RegisteredTrademark(val ja: String? = null)
            }
        }
    }

    data class NumberedTicket(
        val existence: CodeName? = null,
        val remarks: String? = null
    )

    data class PassengerDoor(
        val gettingOff: BusDoor? = null,
        val ride: BusDoor? = null
    ) {
        data class BusDoor(
            val position: Position? = null,
            val remarks: String? = null
        ) {
            /**
             * Same shape as CodeName, kept as a separate type.
             */
            data class Position(
                val code: Int? = null,
                val name: Name? = null
            )
        }
    }

    data class PaymentTiming(val timing: CodeName? = null)

    /**
     * Shared code/name pair used by most single-value facility fields.
     */
    data class CodeName(
        val code: Int? = null,
        val name: Name? = null
    )

    /**
     * Only the ja key is read; Gson ignores any other keys in the object.
     */
    data class Name(val ja: String? = null)
}
