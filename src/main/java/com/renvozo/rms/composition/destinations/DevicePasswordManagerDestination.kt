/*
 * Declares the password manager screen as a navigation destination with no arguments. Its route,
 * slide style and Content body together let the navigator open DevicePasswordManager.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DevicePasswordManager
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DevicePasswordManagerDestination : DirectionDestination {
    override val baseRoute: String = "device_password_manager"
    /**
     * The route has no argument placeholders, so it is just baseRoute.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DevicePasswordManager()
    }
}
