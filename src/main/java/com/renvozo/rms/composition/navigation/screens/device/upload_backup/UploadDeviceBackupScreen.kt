package com.renvozo.rms.composition.navigation.screens.device.upload_backup

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the view model from the flow's Koin scope and hands it to the factory that draws it.
 */
class UploadDeviceBackupScreen(
    private val scope: Scope,
    private val factory: UploadDeviceBackupScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<UploadDeviceBackupViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
