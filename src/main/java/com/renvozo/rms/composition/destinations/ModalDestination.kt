/*
 * Declares an argument-free destination rendering the common Modal composable, with the object
 * itself returned as its Direction.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.presentation.common.Modal

object ModalDestination : DirectionDestination {
    override val baseRoute = "modal"
    override val route = baseRoute
    /**
     * Library bottom-sheet style: the destination opens as a bottom sheet instead of a full
     * screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Modal()
    }
}
