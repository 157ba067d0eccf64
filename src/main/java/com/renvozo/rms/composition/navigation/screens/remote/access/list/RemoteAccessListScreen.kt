package com.renvozo.rms.composition.navigation.screens.remote.access.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class RemoteAccessListScreen(
    private val scope: Scope,
    private val factory: RemoteAccessListScreenFactory,
    private val onOpenDrawer: () -> Unit,
) : Screen {
    @Composable
    override fun Compose() {
        factory.Compose(
            getNavViewModel<RemoteAccessListViewModel>(scope = scope).attachLifecycle(),
            onOpenDrawer
        )
    }
}
