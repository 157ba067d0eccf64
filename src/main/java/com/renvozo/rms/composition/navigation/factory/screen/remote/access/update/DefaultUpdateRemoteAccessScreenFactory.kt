/*
 * Renders the screen for editing an existing remote access entry from the view model passed to
 * Compose. It collects four state flows from that view model, so any change to them recomposes the
 * screen. User actions go back to the view model as calls to onBack, onSubmit,
 * onNetworkLevelAuthChanged and onExplainNetworkLevelAuth. The layout stacks a pop-up, the manual
 * entry form and a save button in a column, with a loading overlay drawn above them. The factory
 * keeps no state of its own; everything the screen shows or changes lives in the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.compose.theme.TLTTypography
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.CreateNewOrUpdateRemoteAccessManualView

/**
 * Has no constructor parameters or fields, so one instance can compose the screen for any view
 * model it is given.
 */
class DefaultUpdateRemoteAccessScreenFactory(
) : UpdateRemoteAccessScreenFactory {

    @Composable
    override fun Compose(
        viewModel: CreateOrUpdateRemoteAccessManualViewModel,
    ) {
        // collectAsState with no initial value works only on StateFlow, so each value starts from
        // the flow's current value and recomposes on every later emission.
        val showNetworkLevelAuthOption by viewModel.showNetworkLevelAuthOption.collectAsState()
        val networkLevelAuthEnabled by viewModel.networkLevelAuthEnabled.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // Sends the system back gesture to the same onBack as the app bar button, so both ways of
        // leaving the screen go through the view model.
        BackHandler { viewModel.onBack() }

        UnfocusableView {
            // The bottom padding takes the value returned by getImeWithNavigationBarsPadding, so
            // the whole scaffold, save button included, shifts by that amount.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationButton = {
                            BackNavigationButton(onClick = {
                                viewModel.onBack()
                            })
                        },
                        title = ComposableSingletonsDefaultUpdateRemoteAccessScreenFactoryKt.title,
                    )
                },
            ) {
                // Box lets the loading overlay be drawn over the column rather than placed beside
                // it.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column {
                        AnimatedPopUp(
                            popUp = popUp,
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        )

                        // weight(1f) gives the form whatever height the pop-up and the button
                        // leave free. The scroll sits inside that share, so the button stays
                        // pinned below the form. Because padding comes after verticalScroll, the
                        // padding scrolls with the content.
                        CreateNewOrUpdateRemoteAccessManualView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                                .padding(
                                    PaddingValues(
                                        start = 16.dp,
                                        top = 8.dp,
                                        end = 16.dp,
                                        bottom = 16.dp,
                                    )
                                ),
                            devicesSearchField = viewModel.devicesField,
                            name = viewModel.nameField,
                            ip = viewModel.ipField,
                            port = viewModel.portField,
                            protocol = viewModel.protocolField,
                            availableProtocols = viewModel.availableProtocols,
                            showNetworkLevelAuth = showNetworkLevelAuthOption,
                            isNetworkLevelAuthEnabled = networkLevelAuthEnabled,
                            onNetworkLevelAuthChanged = viewModel::onNetworkLevelAuthChanged,
                            onExplainNetworkLevelAuth = viewModel::onExplainNetworkLevelAuth,
                        )

                        // Saving is delegated entirely to onSubmit; the button does no checks of
                        // its own.
                        TLTButton(
                            text = "Save",
                            modifier = Modifier.padding(16.dp),
                            onClick = viewModel::onSubmit,
                        )
                    }
                    // The overlay is the Box's last child, so it is drawn on top of the column for
                    // as long as isLoading is true.
                    if (isLoading) {
                        OverlayLoadingView()
                    }
                }
            }
        }
    }
}
