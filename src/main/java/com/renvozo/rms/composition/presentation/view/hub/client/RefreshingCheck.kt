/*
 * Reports whether the held refresh state is the Refreshing case.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import androidx.compose.runtime.State

import com.renvozo.libraries.loader.state.RefreshState

private class RefreshingCheck(
    private val refreshState: State<RefreshState>
) : Function0<Boolean> {
    /**
     * The value is read at call time, not when the object is built, so later changes to the state
     * are seen.
     */
    override fun invoke(): Boolean = refreshState.value is RefreshState.Refreshing
}
