/*
 * Holds optional left and total credit lists, each null when its field is absent.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.Serializable

@Serializable
data class Credits(
    val left: List<CreditLeft>? = null,
    val total: List<CreditTotal>? = null
)
