/*
 * Renders the remote access log details modal from the given log, calling onClose to dismiss it.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.log.details

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.logs.RemoteAccessLog

interface RemoteAccessLogDetailsModalFactory {
    @Composable
    fun Compose(log: RemoteAccessLog, onClose: () -> Unit)
}
