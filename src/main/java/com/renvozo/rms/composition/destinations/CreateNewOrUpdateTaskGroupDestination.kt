/*
 * Declares the task-group create-or-update screen as an argument-free navigation destination. Its
 * route is fixed, entry slides in from the side, and Content hosts the screen composable.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.CreateNewOrUpdateTaskGroup
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object CreateNewOrUpdateTaskGroupDestination : DirectionDestination {
    override val baseRoute = "create_new_or_update_task_group"
    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() =
        CreateNewOrUpdateTaskGroup()
}
