/*
 * Shows an app bar title with the selection count from the Selection mode, for example "Selected
 * (3)" when count is 3.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.features.devices.DevicesListMode
import com.renvozo.rms.compose.components.appBar.AppBarTitle

@Composable
internal fun RowScope.SelectionTitle(selectionMode: DevicesListMode.Selection) {
    AppBarTitle("Selected (${selectionMode.count})")
}
