/*
 * Adapts an UpdateVPNDeviceFactory into a Modal by storing the delegate and the confirm callback
 * it forwards at render time.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class UpdateVPNDeviceModal(
    private val factory: UpdateVPNDeviceFactory,
    private val delegate: ModalDelegate,
    private val onConfirmed: () -> Unit,
) : Modal {
    @Composable
    override fun Compose() {
        // Both values pass through unchanged, so the factory decides when each is invoked.
        factory.Compose(delegate, onConfirmed)
    }
}
