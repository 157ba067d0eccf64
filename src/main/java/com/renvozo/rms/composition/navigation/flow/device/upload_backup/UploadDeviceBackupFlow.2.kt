package com.renvozo.rms.composition.navigation.flow.device.upload_backup

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupDelegate
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreen
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreenFactory
import com.renvozo.rms.features.common.domain.usecase.device.actions.UploadDeviceBackup
import org.koin.dsl.module

/**
 * These definitions live only inside an UploadDeviceBackupFlow scope.
 */
val scope = module {
    scope<UploadDeviceBackupFlow> {
        scoped<UploadDeviceBackupScreen> {
            UploadDeviceBackupScreen(
                scope = this,
                factory = get<UploadDeviceBackupScreenFactory>()
            )
        }

        // Scoped, so every view model resolved in the same scope shares one delegate.
        scoped<UploadDeviceBackupDelegate> {
            DefaultUploadDeviceBackupDelegate(
                scope = this,
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>()
            )
        }

        // A new view model per request; DeviceId and OnBackupUploaded must already be resolvable
        // from this scope, or Koin throws.
        factory<UploadDeviceBackupViewModel> {
            UploadDeviceBackupViewModel(
                deviceId = get<DeviceId>().value,
                onBackupUploaded = get<OnBackupUploaded>().callback,
                uploadDeviceBackup = get<UploadDeviceBackup>(),
                delegate = get<UploadDeviceBackupDelegate>()
            )
        }
    }
}
