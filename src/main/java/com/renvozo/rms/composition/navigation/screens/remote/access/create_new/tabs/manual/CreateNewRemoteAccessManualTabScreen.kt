package com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateNewRemoteAccessManualTabScreen(
    private val scope: Scope,
    private val factory: CreateNewRemoteAccessManualTabScreenFactory,
    private val device: RemoteAccessDevice?,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel: CreateOrUpdateRemoteAccessManualViewModel =
            getViewModel<CreateOrUpdateRemoteAccessManualViewModel>(
                scope = scope,
            ) { parametersOf(device) }.attachLifecycle()
        factory.Compose(viewModel)
    }
}
