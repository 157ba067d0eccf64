/*
 * Models the company list's loading, data, empty and error states as a sealed hierarchy, so a when
 * over it can be exhaustive.
 */
package com.renvozo.features.companies.list

sealed class CompaniesListState {
    data object Loading : CompaniesListState()
    /**
     * total is held apart from data, so nothing here ties it to the number of loaded items.
     */
    data class Data(
        val data: List<CompanyModel>,
        val total: Int,
        val isFirstPage: Boolean
    ) : CompaniesListState()
    data class Empty(val title: String, val message: String? = null, val initiallyEmpty: Boolean = false) : CompaniesListState()
    data class Error(val title: String) : CompaniesListState()
}
