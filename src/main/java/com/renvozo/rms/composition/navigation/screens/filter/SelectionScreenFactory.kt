/*
 * Contract for the composable that renders the selection UI from a supplied view model.
 */
package com.renvozo.rms.composition.navigation.screens.filter

import androidx.compose.runtime.Composable
import com.renvozo.features.filtersnew.selection.SelectionViewModel

interface SelectionScreenFactory {
    @Composable
    fun Compose(viewModel: SelectionViewModel)
}
