/*
 * Declares the command-variable create-or-update screen as a navigation destination that needs no
 * arguments. It pairs a fixed route string with a side-slide transition and a composable body.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.CreateNewOrUpdateCommandVariable
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object CreateNewOrUpdateCommandVariableDestination : DirectionDestination {
    override val baseRoute = "create_new_or_update_command_variable"
    /**
     * With no arguments, the full route is just the base route, so one string both names and
     * matches the screen.
     */
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() =
        CreateNewOrUpdateCommandVariable()
}
