/*
 * Shows the hub client actions modal: a scaffold with a fixed "Actions" title whose body is
 * HubClientActionsView. The configuration goes straight through to the view. Each action callback
 * is a function reference to the matching HubClientActionsDelegate method, so a tap calls the
 * delegate directly and no state is kept here.
 */
package com.renvozo.rms.composition.navigation.factory.modal.hub.client.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.Configuration
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsModalFactory
import com.renvozo.rms.composition.presentation.view.hub.client.actions.HubClientActionsView

class DefaultHubClientActionsModalFactory: HubClientActionsModalFactory {

    @Composable
    override fun Compose(
        configuration: Configuration,
        delegate: HubClientActionsDelegate,
    ) {
        // The top bar's close button is hidden, so closing comes from the system back press. That
        // press goes to delegate.onClose instead of leaving the screen, and the delegate handles
        // the dismissal.
        BackHandler { delegate.onClose() }

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = "Actions",
                    showCloseButton = false,
                )
            },
            content = {
                HubClientActionsView(
                    configuration = configuration,
                    onSetStaticIP = delegate::onSetStaticIP,
                    onSetDHCPIP = delegate::onSetDHCPIP,
                    onDeviceDetails = delegate::onDeviceDetails,
                    onUpdateConfigurationAndCertificates = delegate::onUpdateConfigurationAndCertificates,
                    onRemove = delegate::onRemove
                )
            }
        )
    }
}
