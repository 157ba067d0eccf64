/*
 * Modal whose Compose forwards its stored configuration and delegate to the injected factory. It
 * holds no state beyond these constructor values.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.actions

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal

class HubClientActionsModal(
    private val factory: HubClientActionsModalFactory,
    private val configuration: Configuration,
    private val delegate : HubClientActionsDelegate
) : Modal {
    @Composable
    override fun Compose() {
        factory.Compose(configuration, delegate)
    }
}
