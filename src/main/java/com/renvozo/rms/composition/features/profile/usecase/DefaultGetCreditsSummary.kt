/*
 * Fetches the credits summary from the credit service and reports how many credits are left for
 * each of four known pack types, labelled with readable names. Remaining credits are grouped by
 * credit type, summed per type, and emitted in the map's insertion order. Types not in the map are
 * dropped, and known types with no entries produce no row.
 */
package com.renvozo.rms.composition.features.profile.usecase

import com.renvozo.features.profile.CreditPackSummary
import com.renvozo.features.profile.GetCreditsSummary
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.credit.CreditService

class DefaultGetCreditsSummary(
    private val service: CreditService,
) : GetCreditsSummary {

    override suspend fun invoke(): GetCreditsSummary.Response {
        val result = service.getCreditsSummary()
        return when (result) {
            is RMSResult.Success -> {
                val map = mapOf(
                    "management_3y" to "Management pack 3y.",
                    "management_5y" to "Management pack 5y.",
                    "management_10y" to "Management pack 10y.",
                    "data_150GB_10y" to "Data pack 150GB 10y.",
                )
                GetCreditsSummary.Response.Success(
                    summary = mutableListOf<CreditPackSummary>().apply {
                        // If the data, credits or left list is null, the summary is an empty list
                        // rather than an error. For example, two management_3y entries with 2 and
                        // 3 left give one row, "Management pack 3y.", with count "5".
                        result.data.data?.credits?.left?.groupBy { it.creditType }?.let {
                            map.forEach { (key, value) ->
                                val creditsLeft = it[key]?.sumOf { it.creditsLeft.toInt() }
                                if (creditsLeft != null) {
                                    add(
                                        CreditPackSummary(
                                            name = value,
                                            count = creditsLeft.toString(),
                                        )
                                    )
                                }
                            }
                        }
                    },
                )
            }
            is RMSResult.InsufficientPermissions -> GetCreditsSummary.Response.Error("You don't have permission to perform this action!")
            else -> GetCreditsSummary.Response.Error()
        }
    }
}
