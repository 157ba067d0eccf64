/*
 * Stores the device details, the grouped actions and the modal delegate given to its constructor.
 * On composition it hands all three, unchanged, to the injected factory, which draws the content.
 */
package com.renvozo.rms.composition.navigation.modals.device.actions

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

class DeviceActionsModal(
    private val deviceDetails: DeviceDetails,
    private val categorizedActions: List<DeviceActionsCategory>,
    private val modalDelegate: ModalDelegate,
    private val factory: DeviceActionsModalFactory
) : Modal {

    @Composable
    override fun Compose() {
        // Nothing is filtered or reordered here, so the factory decides how the categories are
        // shown.
        factory.Compose(
            deviceDetails = deviceDetails,
            categorizedActions = categorizedActions,
            modalDelegate = modalDelegate
        )
    }
}
