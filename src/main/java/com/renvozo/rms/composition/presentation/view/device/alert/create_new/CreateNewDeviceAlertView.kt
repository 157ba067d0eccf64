package com.renvozo.rms.composition.presentation.view.device.alert.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicealert.CreateNewDeviceAlertViewModel

/**
 * Create new device alert view
 */
@Composable
fun CreateNewDeviceAlertView(model: CreateNewDeviceAlertViewModel) {

}
