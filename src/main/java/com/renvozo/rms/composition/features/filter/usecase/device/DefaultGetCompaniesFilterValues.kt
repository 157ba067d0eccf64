/*
 * Builds one page of company filter values. It first looks up the signed-in user's company, then
 * fetches a page of companies with the given offset and size, adding a search when a query is
 * given. The user's own company is dropped from that page and, on the first page only, placed at
 * the front with a description. The service result becomes LoadingResult Data, Empty or Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.company.response.CompanyResponse

/**
 * [GetCompaniesFilterValues] implementation.
 */
internal class DefaultGetCompaniesFilterValues(
    private val storeManager: StoreManager,
    private val companyService: CompanyService
) : GetCompaniesFilterValues {

    override suspend fun invoke(parent: ParentData, offset: Int, size: Int, query: String): LoadingResult<FilterValue> {
        // This throws instead of returning an error when there is no user or company id, so
        // callers may only invoke it for a signed-in user whose company is set.
        val id = storeManager.getCurrentUser()?.company?.id ?: throw IllegalStateException("Session user not found!")

        // If the single-company lookup fails, this stays null: nothing is filtered from the page
        // and no current-company entry is added.
        var companyResponse: CompanyResponse? = null
        val responseSingle = companyService.getSingleCompany(id = id)

        if (responseSingle is RMSResult.Success) {
            companyResponse = responseSingle.data.data
        }

        val response = companyService.getAllCompanies(builder = {
            page {
                this.offset = offset
                this.limit = size
            }

            if (query.isNotEmpty()) {
                search { this.query = query }
                // Sorting by id is requested only together with a search; an empty query sends
                // neither.
                sort { id(true) }
            }
        })

        return when (response) {
            is RMSResult.Success -> {
                // Filter out current user's company, it is added separately
                val fetchedCompanies: List<CompanyResponse> = response.data.data.filter { it.id != companyResponse?.id }
                // Convert companies to filter value
                val companiesFilterValues: List<FilterValue> = fetchedCompanies.map { company ->
                    FilterValue(
                        id = company.id.toString(),
                        _name = company.name?.trim() ?: "",
                        _prefix = "#${company.id}",
                        parent = parent
                    )
                }
                // Current user's company goes first on the first page
                val items = mutableListOf<FilterValue>()
                // Example: with offset 0 and size 20, a fetched page that contains the user's
                // company stays at 20 items, because that company is removed and then added at the
                // front. A page that does not contain it grows to 21 items.
                if (offset == 0 && companyResponse != null) {
                    items.add(
                        FilterValue(
                            id = id.toString(),
                            _name = companyResponse.name?.trim() ?: "-",
                            _prefix = "#$id",
                            parent = parent,
                            _description = "Current user company"
                        )
                    )
                }
                items.addAll(companiesFilterValues)

                when {
                    // The result is Empty only when the page had no other companies and the
                    // current company was not added.
                    items.isEmpty() -> LoadingResult.Empty
                    else -> LoadingResult.Data(data = items, total = response.data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // Permission failures get their own reason; any other non-success result falls
                // through to a generic error below.
                LoadingResult.Error(reason = Reason.InsufficientPermissions("You don't have permission to view companies!"))
            }

            else -> LoadingResult.Error()
        }
    }
}
