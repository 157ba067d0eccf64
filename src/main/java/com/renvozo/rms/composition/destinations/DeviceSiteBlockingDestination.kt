/*
 * Defines the site blocking screen's destination. It pairs the fixed route "device_site_blocking"
 * with the side-slide style and shows DeviceSiteBlocking when that route is opened.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.DeviceSiteBlocking
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object DeviceSiteBlockingDestination : DirectionDestination {
    override val baseRoute: String = "device_site_blocking"
    override val route: String = baseRoute
    /**
     * Uses the same SlideFromSideTransition as the other four device destinations, so all five
     * screens share one transition style.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeviceSiteBlocking()
    }
}
