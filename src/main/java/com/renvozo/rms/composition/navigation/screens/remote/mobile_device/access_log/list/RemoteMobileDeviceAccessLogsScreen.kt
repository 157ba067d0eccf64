package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class RemoteMobileDeviceAccessLogsScreen(
    private val onBack: () -> Unit,
    private val scope: Scope,
    private val remoteMobileDeviceAccessLogsScreenFactory: RemoteMobileDeviceAccessLogsScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<RemoteMobileDeviceAccessLogsViewModel>(scope = scope).attachLifecycle()
        viewModel.backDelegate = onBack
        remoteMobileDeviceAccessLogsScreenFactory.Compose(viewModel)
    }
}
