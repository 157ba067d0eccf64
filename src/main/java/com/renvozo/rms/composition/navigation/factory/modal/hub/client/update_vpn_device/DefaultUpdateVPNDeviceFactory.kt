/*
 * Asks the user to confirm resending VPN settings in a modal. A back press or the view's onClose
 * only dismisses it. Confirming first asks the delegate to close, then runs the caller's
 * onConfirmed.
 */
package com.renvozo.rms.composition.navigation.factory.modal.hub.client.update_vpn_device

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device.UpdateVPNDeviceFactory
import com.renvozo.rms.composition.presentation.view.hub.client.update_vpn_device.UpdateVPNDeviceView

internal class DefaultUpdateVPNDeviceFactory : UpdateVPNDeviceFactory {
    @Composable
    override fun Compose(
        delegate: ModalDelegate,
        onConfirmed: () -> Unit
    ) {
        // A back press counts as declining, so onConfirmed is not called.
        BackHandler {
            delegate.onClose()
        }
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = "Resend VPN settings?",
                    showCloseButton = false
                )
            }
        ) {
            UpdateVPNDeviceView(
                onClose = delegate::onClose,
                onConfirmed = {
                    delegate.onClose()
                    onConfirmed()
                }
            )
        }
    }
}
