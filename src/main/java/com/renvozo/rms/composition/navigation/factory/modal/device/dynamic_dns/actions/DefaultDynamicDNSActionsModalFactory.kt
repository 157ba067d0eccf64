/*
 * Shows the Dynamic DNS actions modal by placing DynamicDNSActionsView, driven by the given view
 * model, inside a TLTModalScaffold.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.dynamic_dns.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.dynamicdns.DynamicDNSActionsViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModalFactory
import com.renvozo.rms.composition.presentation.view.device.dynamic_dns.actions.DynamicDNSActionsView

class DefaultDynamicDNSActionsModalFactory : DynamicDNSActionsModalFactory {

    @Composable
    override fun Compose(viewModel: DynamicDNSActionsViewModel) {
        // While this modal is composed, back presses are intercepted and sent to
        // viewModel.onClose(), so the view model handles closing the modal.
        BackHandler(onBack = { viewModel.onClose() })
        TLTModalScaffold {
            DynamicDNSActionsView(viewModel)
        }
    }
}
