/*
 * Wires the add device screen into navigation: the route string identifies it, the style sets its
 * transition, and Content draws the screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.AddDevice
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object AddDeviceDestination : DirectionDestination {
    override val baseRoute: String = "add_device"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Calling AddDeviceDestination() returns this same object as the Direction to pass when
     * navigating.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AddDevice()
    }
}
