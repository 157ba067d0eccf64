/*
 * Declares the device alerts screen as a navigation destination with no arguments, shown with the
 * side slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceAlerts
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceAlertsDestination : DirectionDestination {

    override val baseRoute = "device_alerts"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns the object itself, so callers get the Direction to navigate to by writing
     * DeviceAlertsDestination().
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceAlerts()
    }
}
