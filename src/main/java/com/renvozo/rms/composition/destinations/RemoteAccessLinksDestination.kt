/*
 * Makes the remote access links screen reachable by navigation under one constant route. It
 * renders RemoteAccessLinks and slides in from the side.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.RemoteAccessLinks
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

/**
 * Destination for the Remote Access links screen
 */
object RemoteAccessLinksDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "remote_access_links"

    override val route: String = baseRoute

    /**
     * Uses the same side-slide transition as the profile and other remote access destinations, so
     * these screens animate alike.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RemoteAccessLinks()
    }
}
