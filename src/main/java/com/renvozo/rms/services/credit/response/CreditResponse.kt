/*
 * Holds one credit record decoded from snake_case JSON: its type, price, total, left and reserved
 * counts, plus company names and timestamps kept as raw strings.
 */
package com.renvozo.rms.services.credit.response

import com.renvozo.rms.services.device.value.CreditType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditResponse (
    val id: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("credit_type")
    val creditType: CreditType? = null,
    @SerialName("credit_price")
    val creditPrice: Double? = null,
    @SerialName("pro_form_nr")
    val proFormNr: String? = null,
    @SerialName("credit_count")
    val creditCount: Int? = null,
    @SerialName("credit_left")
    val creditLeft: Int? = null,
    @SerialName("credit_reserved")
    val creditReserved: Int? = null,
    @SerialName("assigned_at")
    val assignedAt: String? = null,
    @SerialName("credit_type_name")
    val creditTypeName: String? = null,
    @SerialName("credit_type_id")
    val creditTypeId: Int? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("parent_company_name")
    val parentCompanyName: String? = null,
    @SerialName("deleted_at")
    val deletedAt: String? = null
)
