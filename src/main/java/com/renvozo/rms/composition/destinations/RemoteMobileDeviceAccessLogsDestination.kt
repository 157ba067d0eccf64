/*
 * Declares a navigation destination that takes no arguments, slides in from the side and shows the
 * access-log screen. Invoking the object returns the object itself as the Direction to navigate
 * with.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.RemoteMobileDeviceAccessLogs
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object RemoteMobileDeviceAccessLogsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "remote_mobile_device_access_logs"

    /**
     * The screen takes no arguments, so the route is just the base string with nothing appended.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RemoteMobileDeviceAccessLogs()
    }
}
