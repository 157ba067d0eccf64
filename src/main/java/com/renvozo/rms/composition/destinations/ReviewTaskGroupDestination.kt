/*
 * Registers the review task group screen as a navigation destination with no arguments. Opening
 * its route slides the page in from the side and composes ReviewTaskGroup.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ReviewTaskGroup
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ReviewTaskGroupDestination : DirectionDestination {

    override val baseRoute = "review_task_group"

    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returns this same object typed as Direction, so callers can write
     * ReviewTaskGroupDestination() wherever a navigation target is expected.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ReviewTaskGroup()
    }
}
