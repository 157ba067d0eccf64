/*
 * Modal for the static IP field explanation. Its Compose passes only the generic ModalDelegate to
 * the injected factory, with no hub or client data.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class StaticIPFieldExplanationModal(
    private val factory: StaticIPFieldExplanationModalFactory,
    private val delegate: ModalDelegate
) : Modal {
    @Composable
    override fun Compose() {
        factory.Compose(delegate)
    }
}
