/*
 * Resolves a SelectLocationViewModel from the given Koin scope using the selection type, forwards
 * lifecycle start and stop to it through an observer, and lets the factory draw the UI.
 */
package com.renvozo.rms.composition.navigation.screens.select_location

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.select_location.SelectLocationViewModel
import com.renvozo.features.select_location.SelectionType
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class SelectLocationScreen(
    private val scope: Scope,
    private val factory: SelectLocationScreenFactory,
    private val selectionType: SelectionType,
) : Screen {
    @Composable
    override fun Compose() {
        // parametersOf passes selectionType to the Koin definition, so the view model is built for
        // the chosen selection type.
        val model = getViewModel<SelectLocationViewModel>(scope = scope) {
            parametersOf(selectionType)
        }

        registerLifecycleObserver(
            SelectLocationScreenLifecycleObserver(model)
        )

        factory.Compose(
            viewModel = model,
        )
    }
}
