/*
 * Shows the companies list: a CompaniesViewModel is resolved through the app's getNavViewModel
 * helper, passed through attachLifecycle, and handed to the factory, which draws everything.
 */
package com.renvozo.rms.composition.navigation.screens.company.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

/**
 * Within this class, scope is used only to resolve the view model.
 */
class CompaniesScreen(
    private val scope: Scope,
    private val factory: CompaniesScreenFactory
) : Screen {
    @Composable
    override fun Compose() {

        // Resolved against the current back stack entry of the navigation controller
        val viewModel = getNavViewModel<CompaniesViewModel>(scope = scope).attachLifecycle()

        factory.Compose(viewModel = viewModel)

    }
}
