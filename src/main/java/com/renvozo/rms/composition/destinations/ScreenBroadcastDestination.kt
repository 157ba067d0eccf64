/*
 * Makes the screen broadcast page reachable by route with no arguments; opening it slides the page
 * in sideways and composes ScreenBroadcast.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ScreenBroadcast
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ScreenBroadcastDestination : DirectionDestination {

    override val baseRoute = "screen_broadcast"

    override val route = baseRoute

    /**
     * Uses the same SlideFromSideTransition as the sibling destinations, so this screen enters and
     * leaves with a matching animation.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScreenBroadcast()
    }
}
