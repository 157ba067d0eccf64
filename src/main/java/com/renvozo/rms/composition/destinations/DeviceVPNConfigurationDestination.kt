/*
 * Registers the VPN configuration screen as an argument-free navigation destination that draws
 * DeviceVPNConfiguration with a side-slide transition, and can be called like a function to
 * produce its own Direction.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceVPNConfiguration
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceVPNConfigurationDestination : DirectionDestination {
    override val baseRoute: String = "device_v_p_n_configuration"
    /**
     * No arguments are appended, so route and baseRoute stay identical.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceVPNConfiguration()
    }

    operator fun invoke(): Direction = this
}
