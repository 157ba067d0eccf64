/*
 * Tab form of the remote access logs screen, which resolves the view model through getNavViewModel
 * rather than Koin's getViewModel and never sets a back callback before handing it to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class RemoteAccessLogsTabScreen(private val scope: Scope, private val factory: RemoteAccessLogsTabScreenFactory) :
    Screen {
    @Composable
    override fun Compose() {
        val viewModel = getNavViewModel<RemoteAccessLogsViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
