/*
 * Tells the view model through onScrollToTopDone that scrolling to the top has finished, as a
 * no-argument action object.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListScrollToTopDoneAction(
    private val viewModel: RemoteAccessListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onScrollToTopDone()
    }
}
