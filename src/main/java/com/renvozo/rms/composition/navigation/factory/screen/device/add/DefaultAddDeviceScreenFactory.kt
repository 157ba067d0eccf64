package com.renvozo.rms.composition.navigation.factory.screen.device.add

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceScreenFactory
import com.renvozo.rms.composition.presentation.view.device.add.AddDeviceView

/**
 * The add-device form under an app bar whose back button, like system back, goes to the view model.
 */
class DefaultAddDeviceScreenFactory : AddDeviceScreenFactory {
    @Composable
    override fun Compose(viewModel: AddDeviceViewModel) {
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = addDeviceTitle,
                    navigationButton = { BackNavigationButton(onClick = viewModel::onBack) },
                )
            },
        ) {
            // The view model's pop-up (e.g. a form that is not filled correctly) over the form.
            Box {
                AddDeviceView(viewModel)
                AnimatedPopUp(popUp = viewModel.popUp.collectAsState().value)
            }
        }
    }
}
