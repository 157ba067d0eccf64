/*
 * Registers the add device status screen under a fixed, argument-free route and renders it from
 * Content.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.AddDeviceStatus

object AddDeviceStatusDestination : DirectionDestination {
    override val baseRoute: String = "add_device_status"
    /**
     * No style is overridden here, so this screen keeps the style inherited from
     * DirectionDestination.
     */
    override val route = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AddDeviceStatus()
    }
}
