/*
 * A function object that takes a FilterValue and hands it unchanged to the view model's
 * onUnselectFilter handler on each call.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.features.filtersnew.shared.FilterValue

internal class UnselectFilterCallback(
    private val viewModel: CompaniesViewModel,
) : (FilterValue) -> Unit {
    override fun invoke(value: FilterValue) {
        viewModel.onUnselectFilter(value)
    }
}
