/*
 * Declares a navigation destination for the device-details screen that takes no arguments. It uses
 * the same side-slide style and self-returning invoke as the other destinations here.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.RemoteMobileDeviceDetails
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object RemoteMobileDeviceDetailsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "remote_mobile_device_details"

    /**
     * Route and baseRoute are the same because the scope's argument type is Unit, so nothing is
     * encoded into the path.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RemoteMobileDeviceDetails()
    }
}
