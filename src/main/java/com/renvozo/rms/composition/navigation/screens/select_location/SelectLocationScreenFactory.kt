/*
 * Contract for drawing the location selection UI from a SelectLocationViewModel that has already
 * been resolved.
 */
package com.renvozo.rms.composition.navigation.screens.select_location

import androidx.compose.runtime.Composable
import com.renvozo.features.select_location.SelectLocationViewModel

interface SelectLocationScreenFactory {

    @Composable
    fun Compose(viewModel: SelectLocationViewModel)
}
