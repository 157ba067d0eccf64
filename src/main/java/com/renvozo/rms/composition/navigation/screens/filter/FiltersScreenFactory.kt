/*
 * Contract for the composable that renders the filters UI from a supplied view model.
 */
package com.renvozo.rms.composition.navigation.screens.filter

import androidx.compose.runtime.Composable
import com.renvozo.features.filtersnew.FiltersViewModel

interface FiltersScreenFactory {
    @Composable
    fun Compose(viewModel: FiltersViewModel)
}
