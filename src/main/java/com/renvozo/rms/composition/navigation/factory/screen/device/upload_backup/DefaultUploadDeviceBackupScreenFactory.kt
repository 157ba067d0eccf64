/*
 * Builds the upload-backup screen for a given view model: a scaffold with a titled app bar and
 * back button above UploadDeviceBackupView. Both the system back gesture and the app bar button
 * call the view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.upload_backup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreenFactory
import com.renvozo.rms.composition.presentation.view.device.upload_backup.UploadDeviceBackupView

class DefaultUploadDeviceBackupScreenFactory : UploadDeviceBackupScreenFactory {

    @Composable
    override fun Compose(viewModel: UploadDeviceBackupViewModel) {
        // Sends the system back gesture to viewModel.onBack instead of the default back handling,
        // so it behaves like the app bar button below.
        BackHandler {
            viewModel.onBack()
        }
        // The bottom padding is whatever getImeWithNavigationBarsPadding returns when called with
        // 0.dp.
        TLTScaffold(
            modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
            appBar = {
                AppBar(
                    title = { AppBarTitle(title = "Upload backup") },
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    },
                )
            },
            content = {
                UploadDeviceBackupView(viewModel)
            }
        )
    }
}
