/*
 * Declares the composable hook that draws the verification UI from a supplied
 * VerifyDeviceViewModel.
 */
package com.renvozo.rms.composition.navigation.modals.device.verify

import androidx.compose.runtime.Composable
import com.renvozo.features.verifydevice.VerifyDeviceViewModel

interface VerifyDeviceModalFactory {
    @Composable
    fun Compose(
        viewModel: VerifyDeviceViewModel,
    )
}
