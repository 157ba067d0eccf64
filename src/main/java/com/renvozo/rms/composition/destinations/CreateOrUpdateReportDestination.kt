/*
 * Declares the create-or-update report screen as a navigation destination with no arguments that
 * slides in from the side; invoking the object yields itself as the Direction, and Content draws
 * the screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.CreateOrUpdateReport
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object CreateOrUpdateReportDestination : DirectionDestination {

    override val baseRoute = "create_or_update_report"
    /**
     * With no arguments to append, the full route is the same as the base route.
     */
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CreateOrUpdateReport()
    }
}
