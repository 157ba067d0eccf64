package com.renvozo.rms.composition.navigation.screens.device.upload_backup

import androidx.compose.runtime.Composable
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel

/**
 * Draws the screen for the view model the screen has already resolved.
 */
interface UploadDeviceBackupScreenFactory {
    @Composable
    fun Compose(viewModel: UploadDeviceBackupViewModel)
}
