package com.renvozo.rms.composition.navigation.factory.modal.hub.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions

/**
 * The hub's actions under a top bar with the hub's name; back closes through the delegate.
 */
class DefaultHubActionsModalFactory : HubActionsModalFactory {

    @Composable
    override fun Compose(
        hub: HubConfigForActions,
        delegate: HubActionsDelegate,
    ) {
        BackHandler { delegate.onClose() }

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = hub.name,
                    showCloseButton = false,
                )
            },
            content = { HubActionsModalContent(hub, delegate)() },
        )
    }
}
