/*
 * Declares the argument-free navigation destination that renders the NewDynamicDNS screen, sliding
 * in from the side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewDynamicDNS
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object NewDynamicDNSDestination : DirectionDestination {
    /**
     * Each letter of DNS is its own underscore-separated segment, and this exact string identifies
     * the route.
     */
    override val baseRoute: String = "new_dynamic_d_n_s"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewDynamicDNS()
    }

    /**
     * Returns this same object as the Direction, so NewDynamicDNSDestination() works as a
     * navigation target.
     */
    operator fun invoke(): Direction {
        return this
    }
}
