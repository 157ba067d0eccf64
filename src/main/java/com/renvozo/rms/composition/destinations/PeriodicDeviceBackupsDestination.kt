/*
 * Registers the periodic device backups screen as a navigation destination that takes no
 * arguments. Navigating to it matches a fixed route, plays the side-slide transition and renders
 * PeriodicDeviceBackups.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.PeriodicDeviceBackups
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

/**
 * Destination for the Periodic Device Backups screen
 */
object PeriodicDeviceBackupsDestination : DirectionDestination {

    /**
     * Returns the object itself, so a caller can write PeriodicDeviceBackupsDestination() to get a
     * Direction without passing any arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "periodic_device_backups"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PeriodicDeviceBackups()
    }
}
