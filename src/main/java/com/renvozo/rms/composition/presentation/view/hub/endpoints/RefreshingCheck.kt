/*
 * Predicate that reads the refresh state on each call and reports whether it is currently
 * Refreshing.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import androidx.compose.runtime.State

import com.renvozo.libraries.loader.state.RefreshState

internal class RefreshingCheck(
    private val refreshState: State<RefreshState>,
) : () -> Boolean {
    override fun invoke(): Boolean = refreshState.value is RefreshState.Refreshing
}
