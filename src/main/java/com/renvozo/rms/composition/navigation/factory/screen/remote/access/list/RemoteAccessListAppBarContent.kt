/*
 * Builds the list screen's app bar as a composable function object. It shows a fixed "Access"
 * title with an optional count subtitle, a navigation button that calls the drawer callback, and
 * action buttons wired to the view model. The count is read from a State inside composition, so a
 * change to it recomposes the title and drives the subtitle's fade. invoke hands each slot to a
 * private composable that takes only the input it needs.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R

internal class RemoteAccessListAppBarContent(
    private val remoteAccessCountState: State<Int?>,
    private val onOpenDrawer: () -> Unit,
    private val viewModel: RemoteAccessListViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppBar(
            title = { RemoteAccessListAppBarTitle(remoteAccessCountState) },
            centerTitle = false,
            navigationButton = { RemoteAccessListAppBarNavigation(onOpenDrawer) },
            actions = { RemoteAccessListAppBarActions(viewModel) }
        )
    }
}

/**
 * As a RowScope extension this sits inside the title row, which gives AnimatedVisibility its
 * RowScope form. For example, a count of 12 fades in the subtitle "12".
 */
@Composable
private fun RowScope.RemoteAccessListAppBarTitle(remoteAccessCountState: State<Int?>) {
    PrimaryAppBarTitle("Access")
    // While fading out the count may already be null, so an empty subtitle is drawn then.
    AnimatedVisibility(
        visible = remoteAccessCountState.value != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        AppBarSubtitle(remoteAccessCountState.value?.toString() ?: "")
    }
}

/**
 * Only forwards the click; opening the drawer is left entirely to the callback supplied at
 * construction.
 */
@Composable
private fun RemoteAccessListAppBarNavigation(onOpenDrawer: () -> Unit) {
    NavigationButton(
        onClick = onOpenDrawer,
        icon = `ComposableSingletons$DefaultRemoteAccessListScreenFactoryKt`.drawerIcon
    )
}

/**
 * Uses bound method references, so each click calls the same view model instance held by the app
 * bar content.
 */
@Composable
private fun RemoteAccessListAppBarActions(viewModel: RemoteAccessListViewModel) {
    FilledActionButton(onClick = viewModel::onFilter) {
        Icon(painter = painterResource(R.drawable.filter), contentDescription = "Filters")
    }
    // The create action is offered only while the feature flag is on.
    if (FeatureFlags.CREATE_NEW_REMOTE_ACCESS) {
        // The LAST type is used because this button follows the filter button when the flag is on.
        FilledActionButton(
            onClick = viewModel::onNewAccess,
            type = FilledActionButtonType.LAST,
            icon = `ComposableSingletons$DefaultRemoteAccessListScreenFactoryKt`.createRemoteAccessIcon
        )
    }
}
