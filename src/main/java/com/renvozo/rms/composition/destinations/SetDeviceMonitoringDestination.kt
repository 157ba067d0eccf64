/*
 * Registers the SetDeviceMonitoring screen as an argument-free destination: navigating to its
 * route slides it in from the side, and Content draws SetDeviceMonitoring.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.SetDeviceMonitoring
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object SetDeviceMonitoringDestination : DirectionDestination {

    override val baseRoute: String = "set_device_monitoring"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction { return this }

    /**
     * The Unit scope type means the screen receives no navigation arguments, so the composable is
     * called with none.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        SetDeviceMonitoring()
    }

}
