/*
 * Registers the SetHubClientStaticIP screen as a destination with no arguments, using the
 * side-slide transition and rendering SetHubClientStaticIP as its content.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.SetHubClientStaticIP
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object SetHubClientStaticIPDestination : DirectionDestination {

    /**
     * Navigation matches this exact string, so any change must keep it unique among destination
     * routes.
     */
    override val baseRoute: String = "set_hub_client_static_i_p"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction { return this }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SetHubClientStaticIP()
    }

}
