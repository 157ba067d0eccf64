/*
 * Shows only a fixed text heading for a new site blocking rule, with no parameters or state.
 */
package com.renvozo.rms.composition.presentation.view.device.site_blocking.create_new

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun CreateNewDeviceSiteBlockingRuleView() {
    Text(text = "New site blocking rule")
}
