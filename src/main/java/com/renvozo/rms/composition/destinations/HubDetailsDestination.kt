/*
 * Declares an argument-free navigation destination for the hub details screen; the object serves
 * as both route spec and Direction, and Content renders HubDetails.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.HubDetails
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object HubDetailsDestination : DirectionDestination {
    override val baseRoute = "hub_details"
    /**
     * Without arguments the full route equals the base route, with no placeholders.
     */
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        HubDetails()
    }
}
