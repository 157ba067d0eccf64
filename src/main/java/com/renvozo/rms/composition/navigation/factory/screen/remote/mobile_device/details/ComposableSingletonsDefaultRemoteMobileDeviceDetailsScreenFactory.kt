/*
 * Holds one shared composable lambda in a mutable property, created once when the object is first
 * used, that draws the trash icon with a fixed screen-reader description about removing a mobile
 * device connection.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * INTERNAL compose instance lambdas exposed as properties
 */
internal object `ComposableSingletons$DefaultRemoteMobileDeviceDetailsScreenFactoryKt` {

    /**
     * INTERNAL compose instance lambdas exposed as properties: removeIcon
     */
    var removeIcon: @Composable () -> Unit = composableLambdaInstance(-354173540, false, @Composable {
        // The icon comes from the trash drawable resource, and the description is a literal
        // English string rather than a string resource, so it is not translated.
        Icon(
            painter = painterResource(id = R.drawable.trash),
            contentDescription = "Remove mobile device connection"
        )
    }) as @Composable () -> Unit
}
