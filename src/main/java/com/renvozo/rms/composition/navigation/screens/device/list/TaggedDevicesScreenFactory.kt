/*
 * Rendering contract that TaggedDevicesScreen calls with the tag, its resolved DevicesViewModel
 * and an onBack callback the UI may invoke.
 */
package com.renvozo.rms.composition.navigation.screens.device.list

import androidx.compose.runtime.Composable
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.tags.TagModel

interface TaggedDevicesScreenFactory {

    @Composable
    fun Compose(
        tag: TagModel,
        viewModel: DevicesViewModel,
        onBack: () -> Unit,
    )
}
