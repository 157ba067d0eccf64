/*
 * Registers the remote access update screen as a navigation destination, pairing its route string
 * with UpdateRemoteAccess content and the side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.renvozo.rms.composition.navigation.destinations.UpdateRemoteAccess
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object UpdateRemoteAccessDestination : DirectionDestination {

    override val baseRoute: String
        get() = "update_remote_access"

    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UpdateRemoteAccess()
    }

    /**
     * Uses the same SlideFromSideTransition style as the other destinations here, so these screens
     * animate alike.
     */
    override val style: DestinationStyle
        get() = SlideFromSideTransition
}
