/*
 * Renders the device list's app bar, switching between a selection bar and the default titled bar.
 * It reads five Compose State holders supplied by the caller, so reading their values inside
 * invoke makes the bar recompose when the mode, list state, loading flag or device count changes.
 * The view model is passed to every button handler on both bars: opening the drawer, adding a
 * device, unselecting all and removing the selection.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.devices.DevicesListMode
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.devices.state.DeviceListState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton

internal class DevicesScreenContent(
    private val mode: State<DevicesListMode>,
    private val listState: State<DeviceListState>,
    private val viewModel: DevicesViewModel,
    private val isLoading: State<Boolean>,
    private val devicesCount: State<Int?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Selection mode counts only while the list shows content, so in any other list state the
        // default bar is shown even if a selection is active.
        val isSelection =
            ((mode.value is DevicesListMode.Selection) && listState.value is DeviceListState.Content)

        if (isSelection) {
            // The safe cast repeats the type check so that the selection can be passed on with its
            // type; if the cast fails, nothing is emitted.
            val selection = mode.value as? DevicesListMode.Selection ?: return
            AppBar(
                title = { SelectionTitle(selection) },
                navigationButton = { UnselectAllNavigation(viewModel) },
                actions = { RemoveSelectedAction(viewModel, isLoading) }
            )
        } else {
            AppBar(
                title = {
                    PrimaryAppBarTitle(
                        title = "Devices"
                    )
                    // The count is shown only once it is known
                    AnimatedVisibility(
                        visible = devicesCount.value != null,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = { DevicesCountContent(devicesCount) }
                    )
                },
                navigationButton = {
                    NavigationButton(
                        onClick = { viewModel.onOpenDrawer() }
                    ) {
                        // A null contentDescription gives the icon no accessibility label of its
                        // own.
                        Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                    }
                },
                actions = {
                    FilledActionButton(
                        onClick = { viewModel.onAddNewDevice() },
                        type = FilledActionButtonType.LAST
                    ) {
                        // As with the menu icon, a null contentDescription leaves this icon
                        // unlabelled for accessibility.
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                },
            )
        }
    }
}
