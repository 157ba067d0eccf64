/*
 * Registers a Compose Destinations screen that shows the ExecuteDeviceTask composable with a
 * side-slide transition and takes no navigation arguments.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ExecuteDeviceTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ExecuteDeviceTaskDestination : DirectionDestination {
    override val baseRoute: String = "execute_device_task"
    /**
     * The route is the bare base route because no argument segments are appended to it.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExecuteDeviceTask()
    }
}
