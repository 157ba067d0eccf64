/*
 * Declares the device CLI screen as a navigation destination with no arguments that slides in from
 * the side, with Content drawing the screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceCLI
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceCLIDestination : DirectionDestination {

    /**
     * The letters of CLI are split by underscores here; navigation is matched on this exact
     * string, so changing it changes the route.
     */
    override val baseRoute = "device_c_l_i"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceCLI()
    }
}
