/*
 * Binds the device QR scanning screen to the route "scan_device_q_r" without arguments, sliding it
 * in from the side when opened.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ScanDeviceQR
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ScanDeviceQRDestination : DirectionDestination {

    override val baseRoute = "scan_device_q_r"

    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Callers get a Direction by invoking the object, e.g. ScanDeviceQRDestination(), which yields
     * this same instance.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScanDeviceQR()
    }
}
