/*
 * Adapts an injected factory to the Modal contract; Compose keeps no state of its own and just
 * hands the stored ModalDelegate to that factory.
 */
package com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class DeviceSiteBlockingSettingsModal(
    private val factory: DeviceSiteBlockingSettingsModalFactory,
    private val delegate: ModalDelegate,
) : Modal {

    @Composable
    override fun Compose() {
        factory.Compose(
            delegate = delegate,
        )
    }
}
