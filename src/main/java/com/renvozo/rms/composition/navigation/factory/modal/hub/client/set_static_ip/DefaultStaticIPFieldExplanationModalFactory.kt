/*
 * Shows the static IP field explanation inside the modal scaffold, with no top bar set here. Both
 * a system back press and the view's OK button call the delegate's onClose, so either one
 * dismisses the modal.
 */
package com.renvozo.rms.composition.navigation.factory.modal.hub.client.set_static_ip

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip.StaticIPFieldExplanationModalFactory
import com.renvozo.rms.composition.presentation.view.hub.client.set_static_ip.StaticIPFieldExplanationView

internal class DefaultStaticIPFieldExplanationModalFactory : StaticIPFieldExplanationModalFactory {
    @Composable
    override fun Compose(delegate: ModalDelegate) {
        // While this modal is composed, the back press is consumed here and routed to the
        // delegate.
        BackHandler {
            delegate.onClose()
        }
        TLTModalScaffold {
            StaticIPFieldExplanationView(
                onClickOK = delegate::onClose
            )
        }
    }
}
