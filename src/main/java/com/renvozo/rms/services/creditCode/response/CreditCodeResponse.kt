/*
 * Holds one credit code record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.renvozo.rms.services.creditCode.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON decodes to
 * null instead of failing. The is_used key is read as IntToBoolean, and activated_at and
 * created_at stay unparsed strings.
 */
@Serializable
data class CreditCodeResponse(
    @SerialName("id") val id: Int? = null,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("code") val code: String? = null,
    @SerialName("credits_amount") val creditsAmount: Int? = null,
    @SerialName("is_used") val isUsed: IntToBoolean? = null,
    @SerialName("used_by_company_id") val usedByCompanyId: Int? = null,
    @SerialName("credit_type") val creditType: String? = null,
    @SerialName("used_by_company_name") val usedByCompanyName: String? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("used_by_user_id") val usedByUserId: Int? = null,
    @SerialName("activated_at") val activatedAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
