/*
 * Loads one page of companies for a list screen and turns the service response into a
 * LoadingResult. It reads the current filter snapshot once and builds a getAllCompanies request
 * with an optional search, paging, fixed sort keys and a parent-id filter. It then maps the
 * response to Empty, Data with a total count, or Error.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.companies.list.Company
import com.renvozo.features.companies.list.GetCompanies
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.company.mapper.toDomain
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService

class DefaultGetCompanies(
    private val filterStore: FilterStoreObservableCache,
    private val companyService: CompanyService,
) : GetCompanies {

    override suspend fun invoke(offset: Int, size: Int, query: String): LoadingResult<Company> {
        val filters = filterStore.get()

        return companyService
            .getAllCompanies {
                // A blank query skips the search block entirely, so the request lists companies
                // instead of searching for an empty string.
                if (query.isNotEmpty()) {
                    search {
                        this.query = query
                    }
                }

                // Offset and size are passed to the page block unchanged; zero or negative values
                // are not checked here.
                page {
                    limit = size
                    this.offset = offset
                }
                sort {
                    id(false)
                    parentId(true)
                    createdAt(true)
                }

                //apply parent id filters from the selected companies
                filters.getSelectedCompanies()?.let { selectedCompanies ->
                    parentIds(selectedCompanies.toSet())
                }
            }
            .let { result ->
                when (result) {
                    is RMSResult.Success -> {
                        val data = result.data.data

                        // An empty page becomes Empty rather than Data with an empty list,
                        // including when the offset is past the last company.
                        if (data.isEmpty()) {
                            LoadingResult.Empty
                        } else {
                            // The total comes from the response meta; if meta is missing the total
                            // is 0, even though items were returned.
                            LoadingResult.Data(
                                data.map { it.toDomain() },
                                result.data.meta?.total ?: 0,
                            )
                        }
                    }

                    is RMSResult.InsufficientPermissions -> {
                        LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view companies!"))
                    }

                    else -> LoadingResult.Error()
                }
            }
    }
}
