/*
 * Shows the new-company screen: it resolves a NewCompanyViewModel and hands it to the injected
 * factory, which does all of the drawing.
 */
package com.renvozo.rms.composition.navigation.screens.company.create_new

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.companies.new_.NewCompanyViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class CreateNewCompanyScreen(
    private val scope: Scope,
    private val factory: CreateNewCompanyScreenFactory
) : Screen {

    @Composable
    override fun Compose() {

        // Koin's getViewModel resolves the view model through the given scope, and attachLifecycle
        // runs on it before the factory sees it.
        val viewModel = getViewModel<NewCompanyViewModel>(scope = scope).attachLifecycle()

        factory.Compose(viewModel = viewModel)
    }
}
