/*
 * A single-method composable hook that draws the CLI screen's content for a given view model.
 */
package com.renvozo.rms.composition.navigation.screens.device.cli

import androidx.compose.runtime.Composable
import com.renvozo.features.device_cli.DeviceCLIViewModel

fun interface DeviceCLIScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceCLIViewModel)
}
