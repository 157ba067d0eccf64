/*
 * Builds the access list's app bar from a count state and the view model. The title row shows a
 * fixed label and then the count, which fades in once the count state holds a value and fades out
 * when it goes back to null. The back button and the optional create button pass their clicks
 * straight to the view model. The create button is composed only while its feature flag is on.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.BackNavigationButton

internal class RemoteAccessAppBarContent(
    private val remoteAccessCountState: State<Int?>,
    private val viewModel: RemoteAccessListViewModel,
) {
    @Composable
    operator fun invoke() {
        AppBar(
            title = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    AppBarTitle(title = "Access")

                    // The count fades in and out next to the title.
                    AnimatedVisibility(
                        visible = remoteAccessCount != null,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The empty-string fallback covers the null reads that happen while the
                        // fade-out is still running; while the count is visible it shows as plain
                        // digits, so 12 shows as "12".
                        AppBarSubtitle(remoteAccessCount?.toString() ?: "")
                    }
                }
            },
            navigationButton = {
                BackNavigationButton(
                    onClick = viewModel::onBack,
                )
            },
            actions = {
                if (FeatureFlags.CREATE_NEW_REMOTE_ACCESS) {
                    FilledActionButton(
                        onClick = viewModel::onNewAccess,
                        type = FilledActionButtonType.LAST,
                        icon = `ComposableSingletons$DefaultDeviceRemoteAccessListScreenFactoryKt`.createRemoteAccessIcon,
                    )
                }
            },
        )
    }

    /**
     * Reading through the State delegate on each access means composables that read this property
     * recompose when the count changes.
     */
    private val remoteAccessCount: Int? by remoteAccessCountState
}
