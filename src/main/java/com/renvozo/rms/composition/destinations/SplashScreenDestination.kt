/*
 * Registers the SplashScreen composable as an argument-free destination; unlike the other
 * destinations here it sets no style, so the inherited default style applies.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.presentation.common.SplashScreen

object SplashScreenDestination : DirectionDestination {

    override val baseRoute: String = "splash_screen"

    override val route: String = baseRoute

    /**
     * Returns this object as the Direction used to navigate here.
     */
    operator fun invoke(): Direction { return this }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SplashScreen()
    }

}
