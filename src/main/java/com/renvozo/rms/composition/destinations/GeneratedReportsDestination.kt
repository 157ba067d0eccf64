/*
 * Provides the Compose Destinations entry for GeneratedReports, an argument-free screen at the
 * "generated_reports" route shown with SlideFromSideTransition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.GeneratedReports
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object GeneratedReportsDestination : DirectionDestination {
    override val baseRoute: String = "generated_reports"
    override val route: String = baseRoute
    /**
     * All five destinations in this document use this same style, so moving between them animates
     * the same way.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        GeneratedReports()
    }
}
