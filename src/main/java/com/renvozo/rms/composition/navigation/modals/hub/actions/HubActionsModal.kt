/*
 * Adapts the Modal interface: its Compose call forwards the stored hub snapshot and delegate to
 * the injected factory, which draws the content.
 */
package com.renvozo.rms.composition.navigation.modals.hub.actions

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal

class HubActionsModal(
    private val hub: HubConfigForActions,
    private val factory: HubActionsModalFactory,
    private val delegate: HubActionsDelegate
) : Modal {

    @Composable
    override fun Compose() {
        factory.Compose(
            hub = hub,
            delegate = delegate
        )
    }
}
