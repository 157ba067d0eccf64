/*
 * Registers an argument-free Compose Destinations screen for Filters, reached by the "filters"
 * route and animated with SlideFromSideTransition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.Filters
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object FiltersDestination : DirectionDestination {
    override val baseRoute: String = "filters"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns the object itself, so FiltersDestination() gives a Direction whose route is
     * "filters".
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Filters()
    }
}
