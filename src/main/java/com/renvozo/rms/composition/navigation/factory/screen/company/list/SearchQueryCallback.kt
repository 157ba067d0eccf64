/*
 * A single-argument function object that passes each query string unchanged to the view model's
 * onSearch handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import com.renvozo.features.companies.list.CompaniesViewModel

internal class SearchQueryCallback(
    private val viewModel: CompaniesViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearch(query)
    }
}
