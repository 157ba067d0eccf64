/*
 * Registers the SetDataPack screen as a navigation destination taking no arguments, shown with the
 * side-slide transition and rendering SetDataPack.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.SetDataPack
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object SetDataPackDestination : DirectionDestination {

    override val baseRoute: String = "set_data_pack"

    /**
     * With no arguments there are no route placeholders, so the full route is just the base route
     * string.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction { return this }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SetDataPack()
    }

}
