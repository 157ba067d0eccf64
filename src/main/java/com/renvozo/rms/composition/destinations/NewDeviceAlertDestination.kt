/*
 * Declares the argument-free navigation destination that displays the NewDeviceAlert screen using
 * the side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewDeviceAlert
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object NewDeviceAlertDestination : DirectionDestination {
    override val baseRoute: String = "new_device_alert"

    /**
     * The route equals the base route because this screen takes no navigation arguments.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewDeviceAlert()
    }

    /**
     * Lets callers write NewDeviceAlertDestination() to get a Direction; it returns the same
     * object each time.
     */
    operator fun invoke(): Direction {
        return this
    }
}
