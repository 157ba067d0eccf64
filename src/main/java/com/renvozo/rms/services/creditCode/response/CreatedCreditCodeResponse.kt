/*
 * Holds the credit code returned on creation, read from the JSON key credit_code, or null when
 * that key is absent.
 */
package com.renvozo.rms.services.creditCode.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatedCreditCodeResponse(
    @SerialName("credit_code")
    val creditCode: String? = null
)
