/*
 * Declares the Compose Destinations entry for GeneratedReportDetails: a fixed route with no
 * arguments that slides in from the side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.GeneratedReportDetails
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object GeneratedReportDetailsDestination : DirectionDestination {
    override val baseRoute: String = "generated_report_details"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    /**
     * The Unit type argument of DestinationScope means no navigation arguments reach this screen,
     * so GeneratedReportDetails is called with none.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        GeneratedReportDetails()
    }
}
