/*
 * Pairs a credit type with its credit count, read from JSON.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The count is kept as text.
 */
@Serializable
data class CreditTotal(
    @SerialName("credit_type")
    val creditType: String,

    @SerialName("credits_count")
    val creditsCount: String,
)
