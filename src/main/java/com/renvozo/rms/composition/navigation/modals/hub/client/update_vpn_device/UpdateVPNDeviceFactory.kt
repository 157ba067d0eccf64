/*
 * Declares the render hook that UpdateVPNDeviceModal delegates to, so the dialog's UI can be
 * supplied separately.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

/**
 * Factory interface for creating composables for UpdateVPNDeviceModal.
 */
interface UpdateVPNDeviceFactory {
    /**
     * Receives the navigation delegate and the confirm callback as given.
     */
    @Composable
    fun Compose(
        delegate: ModalDelegate,
        onConfirmed: () -> Unit,
    )
}
