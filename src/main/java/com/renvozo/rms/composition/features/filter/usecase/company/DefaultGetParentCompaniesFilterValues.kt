/*
 * Builds one page of parent-company filter options for the signed-in user. It takes the user's
 * company id from the session and fetches that company, then requests a page of first- and
 * second-level companies, searched when a query is given. Matches of the user's own company are
 * dropped from the page, and on the first page it is put back at the top with a description. The
 * response becomes LoadingResult data, an empty result, or an error.
 */
package com.renvozo.rms.composition.features.filter.usecase.company

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.company.value.CompanyLevel

/**
 * The check below is strict, so a company at this level is never singled out.
 */
private const val companyMaxLevel = 3

class DefaultGetParentCompaniesFilterValues(
    private val storeManager: StoreManager,
    private val companyService: CompanyService,
) : GetParentCompaniesFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        // Requires a session user with a company; otherwise the whole load fails with an exception
        // rather than an error result.
        val companyId = storeManager.getCurrentUser()?.company?.id
            ?: throw IllegalStateException("Session user not found!")
        // The user's own company is listed separately only when it is below the maximum level
        val currentUserCompany = when (val singleCompany = companyService.getSingleCompany(companyId)) {
            is RMSResult.Success -> singleCompany.data.data.takeIf { it.level < companyMaxLevel }
            else -> null
        }

        val allCompaniesUnderUser = companyService.getAllCompanies {
            page {
                this.offset = offset
                limit = size
            }

            // With an empty query the request carries only paging and levels, with no search and
            // no id sort.
            if (query.isNotEmpty()) {
                search { this.query = query }
                sort { id(true) }
            }

            levels(setOf(CompanyLevel.FIRST, CompanyLevel.SECOND))
        }

        return when (allCompaniesUnderUser) {
            is RMSResult.Success -> {
                // When the user's company is null, the filter compares ids against null and keeps
                // every company.
                val values = allCompaniesUnderUser.data.data
                    .filter { it.id != currentUserCompany?.id }
                    .map { company ->
                        FilterValue(
                            id = company.id.toString(),
                            parent = parent,
                            _prefix = "#${company.id}",
                            _name = company.name?.trim().orEmpty()
                        )
                    }.toMutableList()

                // Inserting only at offset 0 shows the entry once across pages, so the first page
                // can hold size + 1 items.
                if (offset == 0 && currentUserCompany != null) {
                    val currentUserCompanyText = "Current user company"
                    values.add(
                        0, FilterValue(
                            id = companyId.toString(),
                            parent = parent,
                            _prefix = "#${companyId}",
                            _name = currentUserCompany.name?.trim() ?: "-",
                            _description = currentUserCompanyText
                        )
                    )
                }

                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The total comes from the response meta and does not count the inserted
                    // entry; missing meta gives 0.
                    val totalSize = allCompaniesUnderUser.data.meta?.total ?: 0
                    LoadingResult.Data(data = values, total = totalSize)
                }
            }
            is RMSResult.InsufficientPermissions -> {
                val errorText = "You don't have permission to view companies!"
                LoadingResult.Error(Reason.InsufficientPermissions(errorText))
            }
            else -> LoadingResult.Error()
        }
    }
}
