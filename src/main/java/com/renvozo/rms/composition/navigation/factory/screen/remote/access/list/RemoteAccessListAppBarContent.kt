package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.compose.components.appBar.AppBar

/**
 * App bar content held as a composable function object. The count is kept as State, so a count
 * change needs no new instance.
 */
internal class RemoteAccessListAppBarContent(
    private val remoteAccessCountState: State<Int?>,
    private val onOpenDrawer: () -> Unit,
    private val viewModel: RemoteAccessListViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title sits at the start of the bar, not in the center.
        AppBar(
            titleContent = RemoteAccessListAppBarTitle(remoteAccessCountState),
            centerTitle = false,
            leadingContent = RemoteAccessListAppBarNavigation(onOpenDrawer),
            trailingContent = RemoteAccessListAppBarActions(viewModel)
        )
    }
}
