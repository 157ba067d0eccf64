/*
 * Shows a padded column, aligned to the top and start, that holds a single button; pressing it
 * calls the view model's onNewRule, so the screen keeps no state of its own and leaves all rule
 * handling to the model.
 */
package com.renvozo.rms.composition.presentation.view.device.site_blocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
fun DeviceSiteBlockingView(model: DeviceSiteBlockingViewModel) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bound method reference sends each click to the model instance passed into this call.
        TLTButton(text = "New site blocking rule", onClick = model::onNewRule)
    }
}
