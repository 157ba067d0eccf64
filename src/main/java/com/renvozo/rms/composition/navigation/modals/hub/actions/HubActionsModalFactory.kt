/*
 * Composable contract that HubActionsModal calls with its hub and delegate.
 */
package com.renvozo.rms.composition.navigation.modals.hub.actions

import androidx.compose.runtime.Composable

interface HubActionsModalFactory {
    @Composable
    fun Compose(
        hub: HubConfigForActions,
        delegate: HubActionsDelegate
    )
}
