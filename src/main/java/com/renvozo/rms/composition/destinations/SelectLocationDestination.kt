/*
 * Exposes the location selection screen as an argument-free destination on route
 * "select_location", animated with a side slide.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.SelectLocation
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object SelectLocationDestination : DirectionDestination {

    override val baseRoute = "select_location"

    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Lets SelectLocationDestination() be passed directly to navigation calls; the cast hands back
     * the object itself, not a copy.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SelectLocation()
    }
}
