/*
 * A no-argument function object that forwards each call to the view model's onResetFilters
 * handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import com.renvozo.features.companies.list.CompaniesViewModel

internal class ResetFiltersCallback(
    private val viewModel: CompaniesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onResetFilters()
    }
}
