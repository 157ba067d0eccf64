package com.renvozo.rms.composition.navigation.screens.remote.access.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceRemoteAccessListScreen(
    private val scope: Scope,
    private val factory: DeviceRemoteAccessListScreenFactory,
    private val onBack: () -> Unit,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<RemoteAccessListViewModel>(scope = scope).attachLifecycle()
        viewModel.backDelegate = onBack
        factory.Compose(viewModel)
    }
}
