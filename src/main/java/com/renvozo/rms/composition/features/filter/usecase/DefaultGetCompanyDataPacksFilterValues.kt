/*
 * Loads a company's credit summary and turns the remaining non-credit pack types into filter
 * values, one per entry with packs left. The service result becomes a LoadingResult. Success gives
 * Data, or Empty when nothing qualifies. Insufficient permissions give an error with a fixed
 * message, and any other outcome gives a generic error.
 */
package com.renvozo.rms.composition.features.filter.usecase

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.credit.CreditService

class DefaultGetCompanyDataPacksFilterValues(
    private val service: CreditService
) : GetCompanyDataPacksFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        companyId: Int
    ): LoadingResult<FilterValue> {
        // The request builder only sets the company id.
        return when (val result = service.getCreditsSummary { it.companyId(companyId) }) {
            is RMSResult.Success -> {
                // A null at data, credits or left yields Empty rather than an error.
                result.data.data?.credits?.left
                    ?.mapNotNull { onTrackCredit ->
                        val id = onTrackCredit.creditTypeId
                        // Entries without a type name are dropped. The credit type id becomes the
                        // filter value's id.
                        val creditTypeName = onTrackCredit.creditTypeName ?: return@mapNotNull null
                        val creditType = onTrackCredit.creditType
                        // The count is converted once and used for both the zero check and the
                        // description. For example, 3 gives the description "3 Packs".
                        val packsLeftInt = onTrackCredit.creditsLeft.toInt()
                        // Entries whose type is "credit" are skipped, and so are entries with zero
                        // or negative packs left.
                        if (creditType == "credit") return@mapNotNull null
                        if (packsLeftInt <= 0) return@mapNotNull null
                        FilterValue(
                            id = id.toString(),
                            parent = parent,
                            _name = creditTypeName,
                            _description = "$packsLeftInt Packs"
                        )
                    }?.let {
                        // If every entry was filtered out the result is Empty. Otherwise the total
                        // reported equals the list size, because all values arrive in a single
                        // load.
                        if (it.isEmpty()) LoadingResult.Empty
                        else LoadingResult.Data(it, it.size)
                    } ?: LoadingResult.Empty
            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                Reason.InsufficientPermissions(
                    message = "You don't have permission to perform this action!",
                )
            )

            else -> LoadingResult.Error()
        }

    }
}
