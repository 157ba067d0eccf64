/*
 * Handles back from the screen broadcast screen: the first call pops the navigator and closes the
 * flow's Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.rms_connect

import com.renvozo.features.screenbroadcast.ScreenBroadcastDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultScreenBroadcastDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
) : ScreenBroadcastDelegate {
    private var popped = false

    override fun onBack() {
        // Repeated back calls are ignored, so neither step runs twice.
        if (popped) return
        popped = true
        navigator.pop()

        scope.close()
    }
}
