package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ConfigureCommandTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ConfigureCommandTaskDestination : DirectionDestination {

    /**
     * Returns the object as a Direction, so callers navigate with
     * ConfigureCommandTaskDestination().
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "configure_command_task"

    /**
     * With no arguments, route and base route are the same string.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ConfigureCommandTask()
    }
}
