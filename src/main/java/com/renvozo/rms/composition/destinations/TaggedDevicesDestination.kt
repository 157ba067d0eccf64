/*
 * Registers the tagged devices screen as a navigation destination: the route string identifies it,
 * Content draws TaggedDevices, and style applies the side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.renvozo.rms.composition.navigation.destinations.TaggedDevices
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition
import kotlin.Unit

object TaggedDevicesDestination : DirectionDestination {

    override val baseRoute: String
        get() = "tagged_devices"

    /**
     * Route is baseRoute unchanged, since a Unit argument type adds nothing to it.
     */
    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TaggedDevices()
    }

    override val style: DestinationStyle
        get() = SlideFromSideTransition
}
