/*
 * Maps the fixed route for the device location screen to its composable, which slides in from the
 * side and takes no navigation arguments.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceLocation
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceLocationDestination : DirectionDestination {
    /**
     * The object serves as its own Direction, so invoking it builds the navigation target.
     */
    operator fun invoke(): Direction = this

    /**
     * This route key differs from device_location_history, which is a separate destination.
     */
    override val baseRoute: String = "device_location"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceLocation()
    }
}
