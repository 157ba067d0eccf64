/*
 * Declares the argument-free navigation destination that shows the NewCompany screen with a
 * side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.NewCompany
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object NewCompanyDestination : DirectionDestination {
    override val baseRoute: String = "new_company"

    /**
     * With no arguments to append, the full route is just the base route string.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NewCompany()
    }

    /**
     * Returns the object itself as its Direction, so callers can navigate with
     * NewCompanyDestination().
     */
    operator fun invoke(): Direction {
        return this
    }
}
