/*
 * Holds one shared composable lambda that draws the modal top bar titled "Authentication".
 */
package com.renvozo.rms.composition.navigation.factory.modal.remote.access.link.authentication

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTModalTopBar

internal object `ComposableSingletons$DefaultRemoteAccessConnectionAuthenticationModalFactoryKt` {
    /**
     * Built once with the object, so every read returns this same lambda instance.
     */
    val topBar: @Composable () -> Unit = {
        TLTModalTopBar("Authentication")
    }
}
