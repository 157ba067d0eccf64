package com.renvozo.rms.composition.navigation.factory.modal.hub.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.rms.composition.presentation.view.hub.actions.HubActionsView

/**
 * Instances serve as a composable lambda, capturing hub and delegate so modal content can be
 * passed as a value.
 */
private class DefaultHubActionsModalFactoryCompose4(
    private val hub: HubConfigForActions,
    private val delegate: HubActionsDelegate,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HubActionsView(
            hub = hub,
            verticalPadding = 16.dp,
            onRenameClick = { delegate.onRenameHub() },
            onLockUnlockClick = { delegate.onToggleLock() },
            onDeleteClick = { delegate.onRemoveHub() },
            onViewOnMapClick = { delegate.onViewOnMap() },
        )
    }
}
