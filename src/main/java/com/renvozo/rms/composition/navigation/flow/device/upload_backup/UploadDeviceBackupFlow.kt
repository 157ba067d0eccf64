/*
 * Opens the upload-device-backup screen inside a Koin scope. UploadDeviceBackupFlow gets or
 * creates that scope, declares the device id and the upload callback into it, then resolves the
 * screen and pushes it onto the navigator. The module below defines what the scope provides: one
 * screen and one delegate per scope, plus a new view model on each request built from the declared
 * values.
 */
package com.renvozo.rms.composition.navigation.flow.device.upload_backup

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupDelegate
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreenFactory
import com.renvozo.rms.features.common.domain.usecase.device.actions.UploadDeviceBackup
import org.koin.dsl.module

class UploadDeviceBackupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the flow's scope while it is still open, otherwise creates a new one.
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.UPLOAD_DEVICE_BACKUP.name
        // While the scope is open it is returned as is, so a repeated start gets the same scoped
        // screen and delegate. The qualifier ties a new scope to the scope<UploadDeviceBackupFlow>
        // block below.
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(UploadDeviceBackupFlow::class))
    }

    fun start(
        deviceId: Int,
        onUploaded: () -> Unit = {}
    ) {
        crashlytics.log("UploadDeviceBackupFlow: start (deviceId = $deviceId)")

        // Both declarations must come before anything in this scope asks for the view model,
        // because its factory reads them from here.
        scope.declare(DeviceId(deviceId))
        scope.declare(
            OnBackupUploaded {
                crashlytics.log("UploadDeviceBackupFlow: start (deviceId = $deviceId): onBackupUploaded callback")
                onUploaded()
            }
        )

        val screen = scope.get<UploadDeviceBackupScreen>()

        navigator.push(screen)
    }

    companion object {
        /**
         * The fully qualified name refers to the top-level module value, not to this class's scope
         * property.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.upload_backup.scope
    }
}

val scope = module {
    scope<UploadDeviceBackupFlow> {
        scoped<UploadDeviceBackupScreen> {
            UploadDeviceBackupScreen(
                scope = this,
                factory = get<UploadDeviceBackupScreenFactory>()
            )
        }

        scoped<UploadDeviceBackupDelegate> {
            DefaultUploadDeviceBackupDelegate(
                scope = this,
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>()
            )
        }

        // Because this is a factory, each request builds a new view model from the DeviceId and
        // callback the scope holds at that moment.
        factory<UploadDeviceBackupViewModel> {
            UploadDeviceBackupViewModel(
                deviceId = get<DeviceId>().value,
                onUploaded = get<OnBackupUploaded>().callback,
                uploadBackup = get<UploadDeviceBackup>(),
                delegate = get<UploadDeviceBackupDelegate>()
            )
        }
    }
}
