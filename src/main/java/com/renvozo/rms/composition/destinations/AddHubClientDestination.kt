/*
 * Exposes the add hub client screen as an argument-free destination whose route, side-slide style
 * and content are all fixed in this object.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.AddHubClient
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object AddHubClientDestination : DirectionDestination {
    override val baseRoute: String = "add_hub_client"
    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    /**
     * The Unit type argument on DestinationScope means no navigation arguments reach this screen,
     * so Content only calls the screen composable.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        AddHubClient()
    }
}
