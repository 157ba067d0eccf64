/*
 * Wires the PendingDeviceUpdates composable to the "pending_device_updates" route, which takes no
 * arguments, and animates its entry with a slide from the side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.PendingDeviceUpdates
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object PendingDeviceUpdatesDestination : DirectionDestination {
    override val baseRoute = "pending_device_updates"

    /**
     * With no arguments, the route needs no placeholders and equals baseRoute.
     */
    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Lets PendingDeviceUpdatesDestination() be used as a navigation target.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PendingDeviceUpdates()
    }
}
