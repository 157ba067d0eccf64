/*
 * Declares the argument-free main authenticated destination whose Content renders
 * MainAuthenticated.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.MainAuthenticated

/**
 * Unlike the other destinations here it overrides no style, so its transition comes from
 * DirectionDestination.
 */
object MainAuthenticatedDestination : DirectionDestination {
    override val baseRoute = "main_authenticated"
    override val route = baseRoute

    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MainAuthenticated()
    }
}
