/*
 * Contract for the composable that draws the create-alert UI around a view model the screen has
 * already obtained.
 */
package com.renvozo.rms.composition.navigation.screens.device.alert.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicealert.CreateNewDeviceAlertViewModel

interface CreateNewDeviceAlertScreenFactory {
    @Composable
    fun Compose(viewModel: CreateNewDeviceAlertViewModel)
}
