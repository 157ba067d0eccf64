/*
 * Renders the hub actions view for one hub and forwards each of its four action callbacks to the
 * matching delegate method.
 */
package com.renvozo.rms.composition.navigation.factory.modal.hub.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.rms.composition.presentation.view.hub.actions.HubActionsView

/**
 * Implementing a composable function type lets an instance serve directly as modal content.
 */
internal class HubActionsModalContent(
    private val hub: HubConfigForActions,
    private val delegate: HubActionsDelegate,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The callbacks wrap delegate calls so they run only when the view fires them.
        HubActionsView(
            hub = hub,
            horizontalPadding = 16.dp,
            onEnable = { delegate.onEnable() },
            onDisable = { delegate.onDisable() },
            onRestart = { delegate.onRestart() },
            onRemove = { delegate.onRemove() },
        )
    }
}
