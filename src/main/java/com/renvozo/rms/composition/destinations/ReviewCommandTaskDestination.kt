/*
 * Declares a destination for reviewing a command task that takes no arguments. Navigation uses the
 * object itself as its Direction, and its content renders the review screen.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ReviewCommandTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ReviewCommandTaskDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "review_command_task"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The Unit scope carries no navigation arguments, so the screen composable is called with
        // none.
        ReviewCommandTask()
    }
}
