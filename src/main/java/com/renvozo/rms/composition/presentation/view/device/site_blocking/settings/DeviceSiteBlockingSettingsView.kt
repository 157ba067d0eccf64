/*
 * Shows only a fixed text heading for site blocking settings, with no parameters or state.
 */
package com.renvozo.rms.composition.presentation.view.device.site_blocking.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DeviceSiteBlockingSettingsView() {
    Text(text = "Site blocking settings")
}
