/*
 * Declares the argument-free navigation destination for the NewDeviceVPNConfiguration screen,
 * entered and left with a side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewDeviceVPNConfiguration
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object NewDeviceVPNConfigurationDestination : DirectionDestination {
    /**
     * Each letter of VPN is its own underscore-separated segment, and renaming this string changes
     * the route navigation matches.
     */
    override val baseRoute: String = "new_device_v_p_n_configuration"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewDeviceVPNConfiguration()
    }

    /**
     * Invoking the object yields itself as the Direction, since there are no arguments to build
     * into the route.
     */
    operator fun invoke(): Direction {
        return this
    }
}
