/*
 * Shows the devices for one tag as a Screen: the tag, a DevicesViewModel from the Koin scope and a
 * back callback all go to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.device.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.tags.TagModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class TaggedDevicesScreen(
    private val scope: Scope,
    private val tag: TagModel,
    private val factory: TaggedDevicesScreenFactory,
    private val onBack: () -> Unit,
) : Screen {

    @Composable
    override fun Compose() {
        // Uses Koin's getViewModel with the given scope directly, unlike the getNavViewModel
        // helper in DevicesScreen.
        val viewModel = getViewModel<DevicesViewModel>(
            scope = scope,
        )
        viewModel.attachLifecycle()

        factory.Compose(tag, viewModel, onBack)
    }
}
