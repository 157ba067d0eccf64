/*
 * Makes the add VPN device screen reachable through navigation using a constant route, a
 * side-slide style and a Content body that shows the screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.AddVPNDevice
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object AddVPNDeviceDestination : DirectionDestination {
    /**
     * This exact string becomes the route as well, so changing it changes the route under which
     * the screen is registered and reached.
     */
    override val baseRoute: String = "add_v_p_n_device"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AddVPNDevice()
    }
}
