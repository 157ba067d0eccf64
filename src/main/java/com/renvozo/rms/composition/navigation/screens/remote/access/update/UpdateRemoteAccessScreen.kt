package com.renvozo.rms.composition.navigation.screens.remote.access.update

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class UpdateRemoteAccessScreen(
    private val scope: Scope,
    private val factory: UpdateRemoteAccessScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<CreateOrUpdateRemoteAccessManualViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
