/*
 * Declares the composable hook that DeviceSiteBlockingSettingsModal calls to render, receiving
 * only its ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

interface DeviceSiteBlockingSettingsModalFactory {
    @Composable
    fun Compose(
        delegate: ModalDelegate,
    )
}
