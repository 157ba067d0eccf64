/*
 * Registers the Selection screen as an argument-free navigation destination that slides in from
 * the side and renders the Selection composable as its content.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.Selection
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object SelectionDestination : DirectionDestination {

    override val baseRoute: String = "selection"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns the object itself, so SelectionDestination() serves directly as the Direction to
     * navigate to.
     */
    operator fun invoke(): Direction { return this }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Selection()
    }

}
