/*
 * RemoteAccessLogsScreen calls this with a view model it has resolved, lifecycle-attached and
 * given a back callback.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

interface RemoteAccessLogsScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteAccessLogsViewModel)
}
