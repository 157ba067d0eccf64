/*
 * A no-argument function object that forwards each call to the view model's onToggleAll handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import com.renvozo.features.companies.list.CompaniesViewModel

internal class ToggleAllCallback(
    private val viewModel: CompaniesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleAll()
    }
}
