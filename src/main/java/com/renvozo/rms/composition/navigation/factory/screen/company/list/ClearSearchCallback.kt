/*
 * A no-argument function object that forwards an empty query to the view model's onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import com.renvozo.features.companies.list.CompaniesViewModel

internal class ClearSearchCallback(
    private val viewModel: CompaniesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSearch("")
    }
}
