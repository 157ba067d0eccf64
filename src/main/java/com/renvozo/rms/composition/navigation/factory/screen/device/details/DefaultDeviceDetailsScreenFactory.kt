package com.renvozo.rms.composition.navigation.factory.screen.device.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.DeviceDetailsViewState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreenFactory

internal class DefaultDeviceDetailsScreenFactory : DeviceDetailsScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceDetailsViewModel) {
        // System back and the app bar back button both call onNavigateBack, so the view model
        // handles back navigation.
        BackHandler {
            viewModel.onNavigateBack()
        }

        val viewState by viewModel.viewState.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val devicePopUp by viewModel.deviceActionPopUp.collectAsState()
        val actionsEnabled by viewModel.actionsEnabled.collectAsState()

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                AppBar(
                    title = { AppBarText(stringResource(Res.string.title_device_details)) },
                    navigation = { BackNavigationButton { viewModel.onNavigateBack() } },
                    actions = {
                        if (viewState is DeviceDetailsViewState.Content) {
                            // The device actions button exists only in the Content state, and it
                            // is disabled while loading or while actionsEnabled is false.
                            ActionButton(
                                onClick = viewModel::onDeviceActions,
                                enabled = !isLoading && actionsEnabled,
                                icon = { Icon(Res.drawable.ic_expand) },
                            )
                        }
                    },
                )
            },
            screenContent = {
                Content(
                    addressLoadingIds = viewModel.addressLoadingIds,
                    resolvedAddresses = viewModel.resolvedAddresses,
                    isLoading = isLoading,
                    onEvent = viewModel::onEvent,
                )

                popUp?.let {
                    // A null title or positive label shows as an empty string, and a missing
                    // confirm handler becomes a no-op. ERROR pop-ups always use the cancel label
                    // for the secondary button, whatever negativeButtonText holds. Without a
                    // negative handler, the secondary button calls onDismissed.
                    PopUp(
                        title = it.title.orEmpty(),
                        message = it.message,
                        primaryButton = PopUp.Button(
                            text = it.positiveButtonText ?: "",
                            onClick = dismissible(it.onConfirmed ?: {}),
                        ),
                        secondaryButton = PopUp.Button(
                            text = if (it.type == PopUpType.ERROR) stringResource(Res.string.action_cancel) else it.negativeButtonText ?: "",
                            onClick = it.onNegativeButtonClicked ?: it::onDismissed,
                        ),
                    )
                }

                devicePopUp?.let {
                    // Unlike the generic pop-up, confirming here is tied to !isLoading, the same
                    // loading state that gates the app bar action. The secondary button again
                    // falls back to onDismissed.
                    PopUp(
                        title = it.title,
                        message = it.message,
                        primaryButton = PopUp.Button(
                            text = it.positiveButtonText,
                            onClick = dismissible(enabled = !isLoading, it.onConfirmed),
                        ),
                        secondaryButton = PopUp.Button(
                            text = it.negativeButtonText,
                            onClick = it.onNegativeButtonClicked ?: it::onDismissed,
                        ),
                    )
                }
            },
        )
    }
}
