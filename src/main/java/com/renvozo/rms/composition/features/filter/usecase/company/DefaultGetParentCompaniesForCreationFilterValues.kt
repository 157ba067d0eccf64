/*
 * Builds one page of company options for choosing a parent company. It reads the session user's
 * company id and fetches that company. It then requests a page of all companies, searched if a
 * query is given and sorted. The user's company is dropped from every page and pinned at the head
 * of the first page instead. Each company becomes a FilterValue with an id prefix, a trimmed name
 * and a level label, and service failures map to LoadingResult errors.
 */
package com.renvozo.rms.composition.features.filter.usecase.company

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.company.response.CompaniesDataListResponse
import com.renvozo.rms.services.company.response.CompanyResponse
import com.renvozo.rms.services.company.response.SingleCompanyDataResponse

internal class DefaultGetParentCompaniesForCreationFilterValues(
    private val storeManager: StoreManager,
    private val companyService: CompanyService,
) : GetParentCompaniesForCreationFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        // Missing session user or company throws instead of returning LoadingResult.Error, so
        // callers must handle an exception here.
        val currentUserCompanyId =
            storeManager.getCurrentUser()?.company?.id ?: throw IllegalStateException("Session user not found!")

        // A failed lookup only yields null, so the listing still loads, but without the pinned
        // entry or the exclusion filter.
        val currentCompany = when (val result = companyService.getSingleCompany(currentUserCompanyId)) {
            is RMSResult.Success -> result.data.data
            else -> null
        }

        return when (val result = companyService.getAllCompanies({
            page {
                this.offset = offset
                limit = size
            }
            // An empty query sends no search block, so the page covers all companies.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            sort {
                createdAt(true)
                id(false)
                parentId(true)
            }

        })
        ) {
            is RMSResult.Success -> {
                // The current user's company is excluded here and shown first on the initial page
                val dataValues =
                    result.data.data.asSequence()
                        .filter { company -> currentCompany == null || company.id != currentCompany.id }
                        .map { company ->
                            FilterValue(
                                id = company.id.toString(),
                                parent = parent,
                                _prefix = "#${company.id}",
                                _name = company.name?.trim() ?: "",
                                _description = company.getLevelTitle(),
                            )
                        }.toList()

                // Example: offset 0, size 20, and a page that holds the user's company gives 1
                // pinned plus 19 rows; if the page lacks it, 21 values come back; offset 20
                // returns only the filtered rows.
                val values = buildList {
                    if (offset == 0 && currentCompany != null) {
                        add(
                            FilterValue(
                                id = currentUserCompanyId.toString(),
                                parent = parent,
                                _prefix = "#$currentUserCompanyId",
                                _name = currentCompany.name?.trim() ?: "-",
                                _description = buildString {
                                    // Level 2 gives "2nd level company / Current user company"; an
                                    // unknown level leaves just "Current user company".
                                    currentCompany.getLevelTitle()?.let {
                                        append("$it / ")
                                    }
                                    append("Current user company")
                                },
                            )
                        )
                    }
                    addAll(dataValues)
                }

                // Empty only when there is no pinned entry and every fetched row was filtered out
                // or none came back.
                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The total comes from the response meta and falls back to 0; it is not
                    // adjusted for the removed or pinned entry.
                    LoadingResult.Data(values, result.data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view companies!"))
            }

            else -> {
                LoadingResult.Error()
            }
        }
    }

    /**
     * Levels 1 to 3 become labels such as "3rd level company"; any other level gives null.
     */
    private fun CompanyResponse.getLevelTitle(): String? {
        return when (level) {
            1 -> "1st"
            2 -> "2nd"
            3 -> "3rd"
            else -> null
        }?.let { "$it level company" }

    }
}
