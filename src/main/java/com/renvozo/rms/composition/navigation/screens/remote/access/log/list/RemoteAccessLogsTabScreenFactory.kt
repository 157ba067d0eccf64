/*
 * RemoteAccessLogsTabScreen calls this with the lifecycle-attached view model, on which no back
 * callback is assigned.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

interface RemoteAccessLogsTabScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteAccessLogsViewModel)
}
