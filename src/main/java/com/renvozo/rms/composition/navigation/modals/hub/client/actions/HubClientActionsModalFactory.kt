/*
 * Contract that HubClientActionsModal calls to compose client actions from a Configuration and a
 * delegate.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.actions

import androidx.compose.runtime.Composable

interface HubClientActionsModalFactory {
    @Composable
    fun Compose(configuration : Configuration, delegate : HubClientActionsDelegate)
}
