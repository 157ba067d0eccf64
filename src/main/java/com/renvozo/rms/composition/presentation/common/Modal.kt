/*
 * Draws the modal currently held by the injected ModalState, as a destination of the main
 * navigation graph.
 */
package com.renvozo.rms.composition.presentation.common

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.MainNavGraph
import com.renvozo.rms.composition.navigation.controllers.modal.ModalState
import org.koin.androidx.compose.get

const val modalRoute = "modal"

@MainNavGraph
@Composable
fun Modal(
    state: ModalState = get()
) {
    val modal = state.get()

    // With no modal held, this destination draws nothing.
    modal?.Compose()
}
