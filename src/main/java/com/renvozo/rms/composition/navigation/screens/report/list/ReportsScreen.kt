/*
 * Shows the report list. The ReportsViewModel comes from the injected Koin scope through
 * getNavViewModel, is attached to the lifecycle, and is then passed to the factory for rendering.
 */
package com.renvozo.rms.composition.navigation.screens.report.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class ReportsScreen(
    private val scope: Scope,
    private val factory: ReportsScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getNavViewModel<ReportsViewModel>(scope = scope)
        viewModel.attachLifecycle()
        factory.Compose(viewModel = viewModel)
    }
}
