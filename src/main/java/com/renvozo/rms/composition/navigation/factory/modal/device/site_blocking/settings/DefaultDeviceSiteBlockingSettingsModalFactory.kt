/*
 * Renders the site-blocking settings modal as a scaffold whose only content is a top bar titled
 * Settings.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.site_blocking.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModalFactory

class DefaultDeviceSiteBlockingSettingsModalFactory : DeviceSiteBlockingSettingsModalFactory {
    @Composable
    override fun Compose(delegate: ModalDelegate) {
        // Hands the system back press to the delegate's onClose while this composable is in the
        // composition, so back closes the modal.
        BackHandler(onBack = delegate::onClose)
        TLTModalScaffold {
            TLTModalTopBar("Settings")
        }
    }
}
