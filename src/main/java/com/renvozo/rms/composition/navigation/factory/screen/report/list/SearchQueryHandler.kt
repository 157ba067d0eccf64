/*
 * A one-argument callback object that passes each search query string unchanged to the view
 * model's onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.reports.ReportsViewModel

internal class SearchQueryHandler(
    private val viewModel: ReportsViewModel,
) : (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.onSearch(query)
    }
}
