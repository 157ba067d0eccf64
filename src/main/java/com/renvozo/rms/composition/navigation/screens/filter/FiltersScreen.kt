/*
 * Screen entry for filters: it looks up its view model in the given Koin scope and leaves all
 * drawing to the injected factory.
 */
package com.renvozo.rms.composition.navigation.screens.filter

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.filtersnew.FiltersViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class FiltersScreen(
    private val scope: Scope,
    private val factory: FiltersScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // Lookup uses the passed scope, not Koin's global one, and attachLifecycle is applied
        // before the factory sees it.
        val viewModel = getViewModel<FiltersViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
