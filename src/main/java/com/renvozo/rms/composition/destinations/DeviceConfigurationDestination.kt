/*
 * Declares the device configuration screen as a navigation destination with no arguments; the
 * object is itself the Direction handed to navigation, and Content shows the screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceConfiguration
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceConfigurationDestination : DirectionDestination {

    override val baseRoute = "device_configuration"
    override val route = baseRoute
    /**
     * Uses the same side slide transition as the other destinations in this package.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceConfiguration()
    }
}
