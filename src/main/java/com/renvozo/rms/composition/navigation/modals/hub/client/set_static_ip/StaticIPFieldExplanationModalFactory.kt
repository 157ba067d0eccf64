/*
 * Composes the static IP field explanation from a ModalDelegate, the only argument that
 * StaticIPFieldExplanationModal supplies.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip

import androidx.compose.runtime.Composable

import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

interface StaticIPFieldExplanationModalFactory {
    @Composable
    fun Compose(delegate: ModalDelegate)
}
