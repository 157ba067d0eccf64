/*
 * Registers the remote access list screen as a destination without arguments. Its invoke operator
 * returns the object as a Direction, and its content is the RemoteAccessList composable.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.RemoteAccessList
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

/**
 * Destination for the Remote Access list screen
 */
object RemoteAccessListDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    /**
     * Routes are matched on this exact string, so it must stay distinct from the other base
     * routes, such as remote_access_links and remote_access_details.
     */
    override val baseRoute: String = "remote_access_list"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RemoteAccessList()
    }
}
