/*
 * Wraps a state-explanation callback in a function object that forwards each call.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

internal class ExplainStateAction(private val onExplainState: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onExplainState()
    }
}
