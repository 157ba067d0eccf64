/*
 * Declares the screen for creating new remote access tabs as a navigation destination without
 * arguments. It combines a constant route, a side-slide style and a composable that draws the
 * screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.CreateNewRemoteAccessTabs
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object CreateNewRemoteAccessTabsDestination : DirectionDestination {
    override val baseRoute = "create_new_remote_access_tabs"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns this object cast to Direction, the type callers pass when navigating.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() =
        CreateNewRemoteAccessTabs()
}
