/*
 * Binds the "generated_report_device_details" route to the GeneratedReportDeviceDetails composable
 * as a Compose Destinations entry, using the side-slide style and no arguments.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.GeneratedReportDeviceDetails
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object GeneratedReportDeviceDetailsDestination : DirectionDestination {
    override val baseRoute: String = "generated_report_device_details"
    /**
     * Identical to baseRoute because this destination takes no arguments to append.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Calling the object returns it as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        GeneratedReportDeviceDetails()
    }
}
