/*
 * Holds one credit type's remaining balance, decoded by kotlinx.serialization from snake_case JSON
 * keys.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Credits left stay text; absent name or payment type keys decode to null.
 */
@Serializable
data class CreditLeft(
    @SerialName("credit_type_id")
    val creditTypeId: Int,

    @SerialName("credit_type")
    val creditType: String,

    @SerialName("credits_left")
    val creditsLeft: String,

    @SerialName("credit_type_name")
    val creditTypeName: String? = null,

    @SerialName("payment_type")
    val paymentType: String? = null,
)
