/*
 * Declares an argument-free destination for the invite-user screen, entered with
 * SlideFromSideTransition; Content delegates rendering to InviteUser.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.InviteUser
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object InviteUserDestination : DirectionDestination {
    override val baseRoute = "invite_user"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns the object itself, so callers navigate with InviteUserDestination() and no route
     * string is built.
     */
    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        InviteUser()
    }
}
