/*
 * Single-argument callback that passes each search query unchanged to the view model's onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class SearchQueryReference(private val viewModel: DevicesViewModel) : (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.onSearch(query)
    }
}
