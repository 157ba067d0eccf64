/*
 * Exposes a Compose Boolean State as a getter lambda that reads the current value on each call.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.runtime.State

internal class HubGeneralInfoRefreshingState(
    private val refreshing: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return refreshing.value
    }
}
