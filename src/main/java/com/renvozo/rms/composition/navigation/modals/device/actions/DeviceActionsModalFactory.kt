/*
 * Declares the composable contract that draws a device actions modal from device details, a list
 * of action categories and a modal delegate. The modal class supplies all three.
 */
package com.renvozo.rms.composition.navigation.modals.device.actions

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface DeviceActionsModalFactory {
    @Composable
    fun Compose(
        deviceDetails: DeviceDetails,
        categorizedActions: List<DeviceActionsCategory>,
        modalDelegate: ModalDelegate
    )
}
