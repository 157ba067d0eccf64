/*
 * Binds the NewTag composable to a navigation route that takes no arguments and slides in from the
 * side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewTag
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object NewTagDestination : DirectionDestination {
    override val baseRoute = "new_tag"

    /**
     * The route and the base route are the same because no argument placeholders follow "new_tag".
     */
    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Calling NewTagDestination() yields this object as a Direction.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewTag()
    }
}
