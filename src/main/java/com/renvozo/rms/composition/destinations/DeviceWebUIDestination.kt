/*
 * Defines the argument-free destination for the device web UI screen; navigation uses its fixed
 * route string, and Content renders DeviceWebUI with the slide-from-side transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceWebUI
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceWebUIDestination : DirectionDestination {
    override val baseRoute: String = "device_web_u_i"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition
    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceWebUI()
    }

    /**
     * Lets callers write DeviceWebUIDestination() to get a Direction, which is the object itself.
     */
    operator fun invoke(): Direction = this
}
