/*
 * Renders the device passwords summary as a padded column holding one fixed heading text.
 */
package com.renvozo.rms.composition.presentation.view.device.password.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.devicepasswordssummary.DevicePasswordsSummaryViewModel

@Composable
fun DevicePasswordsSummaryView(model: DevicePasswordsSummaryViewModel) {
    // A single value passed to padding insets all four sides of the column by 16 dp.
    Column(modifier = Modifier.padding(16.dp)) { Text("Passwords summary") }
}
