/*
 * Registers the device data usage screen as a navigation destination with no arguments, reached by
 * a fixed route and shown with a side slide.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceDataUsage
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceDataUsageDestination : DirectionDestination {
    /**
     * Invoking the object returns the object itself as the Direction, so navigating here needs no
     * arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "device_data_usage"
    /**
     * The route has nothing to append, so it equals the base route.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceDataUsage()
    }
}
