/*
 * Binds the ports screen to the fixed route "device_ports" with a side-slide transition. Opening
 * that route renders DevicePorts inside a destination scope whose argument type is Unit.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DevicePorts
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DevicePortsDestination : DirectionDestination {
    override val baseRoute: String = "device_ports"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns the object itself, so DevicePortsDestination() can be passed wherever a Direction is
     * needed.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DevicePorts()
    }
}
