/*
 * Registers the device metrics screen as a navigation destination that takes no arguments. It
 * gives the screen its route string, a side-slide transition style, and a Content body that draws
 * the DeviceMetrics composable.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceMetrics
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceMetricsDestination : DirectionDestination {
    override val baseRoute: String = "device_metrics"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Calling the object, as in DeviceMetricsDestination(), returns the object itself as the
     * Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceMetrics()
    }
}
