/*
 * Binds the fixed route "device_wifi" to the DeviceWifi screen, shown with a side-slide transition
 * and taking no navigation arguments.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceWifi
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceWifiDestination : DirectionDestination {
    override val baseRoute: String = "device_wifi"
    /**
     * Route equals baseRoute because there are no argument segments to add.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition
    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceWifi()
    }

    /**
     * Invoking the object returns itself as the Direction.
     */
    operator fun invoke(): Direction = this
}
