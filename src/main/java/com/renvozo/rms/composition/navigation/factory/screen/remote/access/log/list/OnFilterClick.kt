/*
 * Turns the view model's onFilter into a () -> Unit object that can be handed to a filter button
 * as its click action.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class OnFilterClick(
    private val viewModel: RemoteAccessLogsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onFilter()
    }
}
