/*
 * Deletes a company through the view model and, only on Success, removes the matching loaded item
 * from the paginator; the completion is returned either way.
 */
package com.renvozo.features.companies.list

import com.renvozo.libraries.loader.state.ListState

suspend fun deleteSelectedCompany(
    viewModel: CompaniesViewModel,
    selectedCompany: CompanyModel,
): DeleteCompany.Completion {
    val completion = viewModel.deleteCompany(selectedCompany.id)
    if (completion is DeleteCompany.Completion.Success) {
        // Nothing is removed when the list is not currently holding data.
        val list = (viewModel.paginator.listState.value as? ListState.Data)?.data
        if (list != null) {
            val itemToDelete = list.find { it.id == selectedCompany.id }
            if (itemToDelete != null) {
                viewModel.paginator.onItemRemoved(itemToDelete)
            }
        }
    }
    return completion
}
