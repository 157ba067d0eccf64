/*
 * Screen entry for selection: it looks up its view model in the given Koin scope and leaves all
 * drawing to the injected factory.
 */
package com.renvozo.rms.composition.navigation.screens.filter

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.filtersnew.selection.SelectionViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class SelectionScreen(
    private val scope: Scope,
    private val factory: SelectionScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // Lookup uses the passed scope, not Koin's global one, and attachLifecycle is applied
        // before the factory receives it.
        val viewModel = getViewModel<SelectionViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
