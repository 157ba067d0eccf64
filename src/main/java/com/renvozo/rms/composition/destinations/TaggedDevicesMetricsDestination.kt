/*
 * Registers the tagged devices metrics screen under its own route string, drawing
 * TaggedDevicesMetrics with the side-slide transition when it is navigated to.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.renvozo.rms.composition.navigation.destinations.TaggedDevicesMetrics
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object TaggedDevicesMetricsDestination : DirectionDestination {

    override val baseRoute: String
        get() = "tagged_devices_metrics"

    override val route: String
        get() = baseRoute

    /**
     * The expression body returns whatever TaggedDevicesMetrics returns; DestinationScope<Unit>
     * means the screen takes no navigation arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() =
        TaggedDevicesMetrics()

    override val style: DestinationStyle
        get() = SlideFromSideTransition
}
