/*
 * Builds the device metrics screen as a scaffold whose app bar shows a "Metrics" title with a back
 * arrow and whose body is DeviceMetricsView. Both the arrow and the system back press call the
 * view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.metrics

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.devicemetrics.DeviceMetricsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreenFactory
import com.renvozo.rms.composition.presentation.view.device.metrics.DeviceMetricsView

class DefaultDeviceMetricsScreenFactory : DeviceMetricsScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceMetricsViewModel) {
        // Intercepts the system back press so it reaches onBack instead of the default back
        // handling.
        BackHandler(onBack = viewModel::onBack)

        TLTScaffold(
            appBar = {
                TLTAppBar(title = "Metrics", navigationIcon = { ArrowBack(viewModel::onBack) })
            },
            content = { DeviceMetricsView(viewModel) },
        )
    }
}
