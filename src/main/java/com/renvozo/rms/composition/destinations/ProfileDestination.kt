/*
 * Declares the profile screen as a destination without arguments: a fixed route, a side-slide
 * transition, and the Profile composable as its content.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.Profile
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

/**
 * Destination for the Profile screen
 */
object ProfileDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "profile"

    /**
     * No arguments are appended, so the full route is the same as the base route.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Profile()
    }
}
