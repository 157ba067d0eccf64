/*
 * Exposes the remote access details screen as a destination without arguments. The object serves
 * as its own Direction, and its content is the RemoteAccessDetails composable shown with a
 * side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.RemoteAccessDetails
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

/**
 * Destination for the Remote Access details screen
 */
object RemoteAccessDetailsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "remote_access_details"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * The Unit type argument means this destination receives no navigation arguments, so the body
     * only draws RemoteAccessDetails.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        RemoteAccessDetails()
    }
}
