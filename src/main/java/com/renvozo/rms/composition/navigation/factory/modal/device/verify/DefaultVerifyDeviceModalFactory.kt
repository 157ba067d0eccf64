/*
 * Renders the device-verification modal for a VerifyDeviceViewModel. It sends the system back
 * gesture to the view model's close handler and collects four state flows into Compose state. It
 * then passes that state and the view model's handlers into a modal scaffold that holds an
 * animated pop-up, a title bar and the verification view. Password edits and the verify action
 * flow back to the view model through method references.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.verify

import androidx.activity.compose.BackHandler
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp

import com.renvozo.features.verifydevice.VerifyDeviceViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.modals.device.verify.VerifyDeviceModalFactory
import com.renvozo.rms.composition.presentation.view.device.verify.VerifyDeviceView

/**
 * Holds no fields, so every value shown comes from the view model passed to Compose.
 */
internal class DefaultVerifyDeviceModalFactory : VerifyDeviceModalFactory {
    @Composable
    override fun Compose(viewModel: VerifyDeviceViewModel) {
        // While this modal is composed, back presses call onClose instead of the default back
        // navigation.
        BackHandler(onBack = { viewModel.onClose() })

        // Each delegated read subscribes to its flow, so any new emission recomposes this function
        // with the latest value.
        val popUp by viewModel.popUp.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val verifyEnabled by viewModel.verifyEnabled.collectAsState()
        val passwordField by viewModel.passwordTextField.collectAsState()

        // The pop-up slides by its own full height while fading in and out; the top bar shows the
        // title without a divider or close button.
        TLTModalScaffold(
            snackBar = {
                AnimatedPopUp(
                    popUp = popUp,
                    transitionSpec = {
                        (fadeIn() + slideInVertically { it }) togetherWith
                            (fadeOut() + slideOutVertically { it })
                    },
                )
            },
            topBar = { TLTModalTopBar(title = "Verify device", divided = false, showCloseButton = false) },
        ) {
            // deviceName and serial are read straight from the view model, unlike the four
            // collected values, and isLoading drives isVerifying.
            VerifyDeviceView(
                deviceName = viewModel.deviceName,
                serial = viewModel.serial,
                password = passwordField,
                onPasswordChanged = viewModel::onPasswordChanged,
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                onVerify = viewModel::onVerify,
                isVerifying = isLoading,
                verifyEnabled = verifyEnabled,
            )
        }
    }
}
