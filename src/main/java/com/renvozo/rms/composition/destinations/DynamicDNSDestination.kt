/*
 * Declares the DynamicDNS screen as a navigation destination with no arguments, so one object acts
 * as both its spec and its Direction.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DynamicDNS
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DynamicDNSDestination : DirectionDestination {
    override val baseRoute: String = "dynamic_d_n_s"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Runs inside the DestinationScope receiver; the Unit type parameter means no navigation
        // arguments reach this screen.
        DynamicDNS()
    }

    operator fun invoke(): Direction = this
}
