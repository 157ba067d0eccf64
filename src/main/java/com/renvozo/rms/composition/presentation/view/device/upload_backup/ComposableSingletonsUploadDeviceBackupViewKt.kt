/*
 * Supplies two composable lambdas for the backup upload screen. The first is a fixed description
 * item for a lazy list. The second, run inside an animated content scope, draws the status for an
 * upload process type. Both are plain values in an object, so callers pass them where a composable
 * lambda is expected and do not build new ones each time. The indicator chooses its content with a
 * when over the process type.
 */
package com.renvozo.rms.composition.presentation.view.device.upload_backup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.compose.text.DescriptionText

/** Static singletons */
internal object `ComposableSingletons$UploadDeviceBackupViewKt` {

    /** Explains what the backup upload screen does */
    val description: @Composable LazyItemScope.() -> Unit = {
        DescriptionText("This window is used to upload backup configurations to your selected devices. Configuration file can only be applied to devices with identical product code and same or higher firmware version as the file is. The configurations listed are all uploaded in the \u201dFiles \u2192 Firmware\u201d section. Once the upload begins, the device(-s) will not be reachable for 2-3 minutes.")
    }

    /** Status indicator for the given upload process state */
    val processIndicator: @Composable AnimatedContentScope.(UploadDeviceBackupViewModel.UploadProcess.Type) -> Unit = { type ->
        when (type) {
            // While the upload is pending, a circular progress indicator shows with its default
            // size, unlike the fixed 48dp icons below.
            UploadDeviceBackupViewModel.UploadProcess.Type.PENDING -> TLTCircularProgressIndicator()
            // On success, a checkmark icon is drawn at 48dp and tinted with the app's lightGreen
            // color.
            UploadDeviceBackupViewModel.UploadProcess.Type.SUCCESSFUL -> Icon(
                painter = painterResource(R.drawable.checkmark_circle),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
                tint = lightGreen
            )
            // On error, an xmark icon is tinted with the theme's error color, so it follows the
            // active color scheme; types not matched above fall to the else branch and draw
            // nothing.
            UploadDeviceBackupViewModel.UploadProcess.Type.ERROR -> Icon(
                painter = painterResource(R.drawable.xmark),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.error
            )
            else -> {}
        }
    }
}
