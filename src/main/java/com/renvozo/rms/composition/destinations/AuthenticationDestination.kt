package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.Authentication

object AuthenticationDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "authentication"

    /**
     * Takes no navigation arguments, so the full route is just the base route with nothing to fill
     * in.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Authentication()
    }
}
