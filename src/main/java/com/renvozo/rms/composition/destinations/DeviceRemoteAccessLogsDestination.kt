/*
 * Makes the remote access logs screen reachable by navigation. The object is both the destination
 * spec and, through invoke, the Direction used to reach it.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceRemoteAccessLogs
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceRemoteAccessLogsDestination : DirectionDestination {
    override val baseRoute: String = "device_remote_access_logs"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Runs inside DestinationScope<Unit>, so the screen receives no navigation arguments.
        DeviceRemoteAccessLogs()
    }
}
