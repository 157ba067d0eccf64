/*
 * Declares a composable that accepts a DeviceEventsViewModel but emits no UI and reads nothing
 * from the model.
 */
package com.renvozo.rms.composition.presentation.view.device.events

import androidx.compose.runtime.Composable
import com.renvozo.features.deviceevents.DeviceEventsViewModel

@Composable
fun DeviceEventsView(model: DeviceEventsViewModel) {
}
