/*
 * Declares an argument-free destination for the manage services screen, shown with
 * SlideFromSideTransition, whose Content renders ManageServices; invoking the object returns it as
 * the Direction to navigate to.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ManageServices
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ManageServicesDestination : DirectionDestination {
    override val baseRoute = "manage_services"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction {
        return this
    }

    /**
     * The DestinationScope<Unit> receiver reflects that this destination carries no navigation
     * arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        ManageServices()
    }
}
