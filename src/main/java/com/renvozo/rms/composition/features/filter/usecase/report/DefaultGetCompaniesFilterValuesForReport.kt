/*
 * Builds one page of company filter values for a report, with the signed-in user's company pinned
 * first. It reads the current user from StoreManager and throws IllegalStateException if there is
 * none. It then fetches that user's company on its own, and a page of all companies by offset,
 * size and optional search query. On success, the user's company heads the first page and is
 * dropped from the listed companies so it does not appear twice. A permission denial gives an
 * Error with a reason, and any other failure gives a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.report

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.company.response.CompaniesDataListResponse
import com.renvozo.rms.services.company.response.SingleCompanyDataResponse

class DefaultGetCompaniesFilterValuesForReport(
    private val storeManager: StoreManager,
    private val companyService: CompanyService,
) : GetCompaniesFilterValuesForReport {
    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue> {
        val user = storeManager.getCurrentUser() ?: throw IllegalStateException("Session user not found!")
        val userCompanyId = user.company.id
        // Any non-success lookup leaves userCompany null, so nothing is pinned and no company is
        // filtered out of the page.
        val userCompany = (companyService.getSingleCompany(userCompanyId) as? RMSResult.Success<*>)
            ?.let { (it.data as SingleCompanyDataResponse).data }
        val companies = companyService.getAllCompanies {
            page {
                this.offset = offset
                limit = size
            }
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }
        }

        return when (companies) {
            is RMSResult.Success<*> -> {
                val list = (companies.data as CompaniesDataListResponse).data
                // The user's own company is shown first, on the first page only
                val userCompanyFilterValue: FilterValue? = if (offset == 0 && userCompany != null) {
                    // The user's company is pinned whenever offset is 0, even if the search query
                    // would not match it.
                    FilterValue(
                        id = userCompanyId.toString(),
                        parent = parent,
                        _prefix = "#$userCompanyId",
                        _name = userCompany.name?.trim() ?: "-",
                        _description = "${userCompany.devicesCount} Devices / Current user company",
                    )
                } else {
                    null
                }
                // The user's company is removed from every page, not only the first. With size 20,
                // a page holding it lists 19 companies, plus the pinned one when that page is the
                // first.
                val filteredCompanies = list
                    .filter { it.id != userCompany?.id }
                    .map {
                        // Listed companies without a name get an empty name, unlike the "-" used
                        // for the pinned company.
                        FilterValue(
                            id = it.id.toString(),
                            parent = parent,
                            _prefix = "#${it.id}",
                            _name = it.name?.trim() ?: "",
                            _description = "${it.devicesCount} Devices",
                        )
                    }
                val data = mutableListOf<FilterValue>().apply {
                    userCompanyFilterValue?.let(this::add)
                    addAll(filteredCompanies)
                }
                // The total is the service's count from meta, or 0, not data.size, so it does not
                // change with pinning or removal.
                if (data.isEmpty()) LoadingResult.Empty
                else LoadingResult.Data(
                    data = data,
                    total = (companies.data as CompaniesDataListResponse).meta?.total ?: 0
                )
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions("You don't have permission to view companies!")
                )
            }

            else -> {
                LoadingResult.Error()
            }
        }
    }
}
