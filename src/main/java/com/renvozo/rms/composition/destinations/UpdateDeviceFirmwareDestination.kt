/*
 * Registers the firmware update screen as a navigation destination whose route is the fixed string
 * below, drawing UpdateDeviceFirmware with the side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.renvozo.rms.composition.navigation.destinations.UpdateDeviceFirmware
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object UpdateDeviceFirmwareDestination : DirectionDestination {

    /**
     * This string is also returned as route, so it alone identifies the screen.
     */
    override val baseRoute: String
        get() = "update_device_firmware"

    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UpdateDeviceFirmware()
    }

    override val style: DestinationStyle
        get() = SlideFromSideTransition
}
