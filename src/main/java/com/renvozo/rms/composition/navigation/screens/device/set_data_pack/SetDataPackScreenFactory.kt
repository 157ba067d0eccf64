/*
 * Declares the composable hook that draws the set-data-pack screen for the view model it is given.
 */
package com.renvozo.rms.composition.navigation.screens.device.set_data_pack

import androidx.compose.runtime.Composable
import com.renvozo.features.setdatapack.SetDataPackViewModel

interface SetDataPackScreenFactory {
    @Composable
    fun Compose(viewModel: SetDataPackViewModel)
}
