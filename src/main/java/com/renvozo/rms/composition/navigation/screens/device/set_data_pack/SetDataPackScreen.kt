/*
 * Shows the set-data-pack screen by passing a view model, supplied at construction, to a factory
 * that draws it.
 */
package com.renvozo.rms.composition.navigation.screens.device.set_data_pack

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.setdatapack.SetDataPackViewModel

class SetDataPackScreen(
    private val factory: SetDataPackScreenFactory,
    private val viewModel: SetDataPackViewModel,
) : Screen {
    @Composable
    override fun Compose() {
        // Every recomposition forwards the same stored instance and adds no lifecycle hooks.
        factory.Compose(viewModel)
    }
}
