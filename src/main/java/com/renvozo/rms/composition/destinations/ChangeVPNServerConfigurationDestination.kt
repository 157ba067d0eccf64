package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ChangeVPNServerConfiguration
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ChangeVPNServerConfigurationDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    /**
     * Routes are matched as exact strings, so changing this breaks any navigation that targets it.
     */
    override val baseRoute: String = "change_v_p_n_server_configuration"

    override val route: String = baseRoute

    /**
     * Uses the slide-in style instead of the default screen transition.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChangeVPNServerConfiguration()
    }
}
