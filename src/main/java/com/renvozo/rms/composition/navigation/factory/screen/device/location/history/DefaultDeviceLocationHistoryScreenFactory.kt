/*
 * Renders the device location history screen in Compose, driven entirely by the
 * DeviceLocationHistoryViewModel it receives. Both the system back gesture and the app bar back
 * button call the view model's onBack. The screen collects two flows, the overall view state and
 * the date range label, and recomposes when either emits. A read-only labeled field shows the
 * chosen range and sends taps to onSelectDateRange. DeviceLocationHistoryView draws the state and
 * sends retries back to the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreenFactory
import com.renvozo.rms.composition.presentation.view.device.location.history.DeviceLocationHistoryView

/**
 * Holds no fields, so each Compose call works only from the view model passed in.
 */
internal class DefaultDeviceLocationHistoryScreenFactory : DeviceLocationHistoryScreenFactory {
    @Composable
    override fun Compose(viewModel: DeviceLocationHistoryViewModel) {
        // Sending the system back press to onBack keeps it on the same path as the app bar button.
        BackHandler(onBack = { viewModel.onBack() })

        // Delegated with by, so reading viewState in the content lambda makes that part recompose
        // on each new emission.
        val viewState by viewModel.viewState.collectAsState()
        val dateRangeLabel by viewModel.dateRangeField.collectAsState()

        // navigationBarsPadding keeps the scaffold's content clear of the system navigation bar.
        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = {},
                    subtitle = { AppBarSubtitle(value = viewModel.deviceName) },
                    navigationButton = {
                        BackNavigationButton(onClick = { viewModel.onBack() })
                    },
                )
            },
            content = {
                Column {
                    // The date range field sits above the history.
                    LabeledTextField(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        value = dateRangeLabel,
                        // Typed input is ignored; the range is chosen through onClick.
                        onValueChange = {},
                        readOnly = true,
                        onClick = viewModel::onSelectDateRange,
                    )
                    // History items for the current state follow the field; retry is handled by
                    // the view model.
                    DeviceLocationHistoryView(
                        state = viewState,
                        padding = PaddingValues(16.dp),
                        onRetry = viewModel::onRetry,
                    )
                }
            },
        )
    }
}
