/*
 * Declares the argument-free navigation destination that renders the NewDHCPOption screen, sliding
 * in from the side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewDHCPOption
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object NewDHCPOptionDestination : DirectionDestination {
    /**
     * Each letter of DHCP is its own underscore-separated segment, and navigation matches this
     * exact string.
     */
    override val baseRoute: String = "new_d_h_c_p_option"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewDHCPOption()
    }

    /**
     * Hands back this object, which already is a Direction, because the route carries no
     * arguments.
     */
    operator fun invoke(): Direction {
        return this
    }
}
