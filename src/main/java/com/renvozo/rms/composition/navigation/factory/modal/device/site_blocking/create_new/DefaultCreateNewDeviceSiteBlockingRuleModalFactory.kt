/*
 * Renders the modal for creating a site-blocking rule: a scaffold whose only content is a top bar
 * titled Create New Rule.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.site_blocking.create_new

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModalFactory

class DefaultCreateNewDeviceSiteBlockingRuleModalFactory :
    CreateNewDeviceSiteBlockingRuleModalFactory {
    @Composable
    override fun Compose(delegate: ModalDelegate) {
        // Routes the system back press to the delegate's onClose, so pressing back closes the
        // modal through the delegate instead of the default back behaviour.
        BackHandler(onBack = delegate::onClose)
        TLTModalScaffold {
            TLTModalTopBar("Create New Rule")
        }
    }
}
