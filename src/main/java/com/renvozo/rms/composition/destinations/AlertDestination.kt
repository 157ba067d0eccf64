package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.presentation.common.Alert

/**
 * Navigation target that shows the alert as a dialog over the current screen.
 */
object AlertDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "alert"

    override val route: String = baseRoute

    /**
     * Shown as a dialog rather than replacing the screen.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Alert()
    }
}
