/*
 * Opens the firmware update screen inside a dedicated Koin scope and defines what that scope
 * provides. start declares the device info and a logging completion callback in the scope, then
 * resolves the scoped screen and pushes it. The module gives the scope one screen and one
 * delegate, and builds a new view model on each request from the declared values. The delegate
 * later pops the screen and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.update_firmware

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.updatedevicefirmware.DeviceInfo
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareDelegate
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreenFactory
import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceFirmware

/**
 * Update device firmware flow, opens [UpdateDeviceFirmwareScreen].
 */
class UpdateDeviceFirmwareFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * Because the scope id is fixed, getOrCreateScope returns the existing scope while it is open
     * instead of creating another.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            scopeId = Scopes.UPDATE_DEVICE_FIRMWARE.name,
            qualifier = TypeQualifier(UpdateDeviceFirmwareFlow::class),
        )
    }

    /**
     * @param onUpdated invoked when the firmware of the device was updated.
     */
    fun start(
        deviceId: Int,
        model: String,
        onUpdated: () -> Unit = {},
    ) {
        crashlytics.log("UpdateDeviceFirmwareFlow: start (deviceId = $deviceId)")
        // Both declarations must exist before the view model is built, because its definition
        // reads DeviceInfo and OnFirmwareUpdated from this scope.
        scope.declare(
            DeviceInfo(
                id = deviceId,
                model = model,
            ),
        )
        scope.declare(
            instance = OnFirmwareUpdated {
                crashlytics.log("UpdateDeviceFirmwareFlow: start (deviceId = $deviceId): onFirmwareUpdated callback")
                onUpdated()
            }
        )
        navigator.push(scope.get<UpdateDeviceFirmwareScreen>())
    }

    companion object {
        /**
         * The name is fully qualified because inside this class the bare name scope refers to the
         * Scope property, not to the top-level module.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.update_firmware.scope
    }
}

internal val scope = module {
    scope<UpdateDeviceFirmwareFlow> {
        scoped {
            UpdateDeviceFirmwareScreen(
                scope = this@scoped,
                factory = get<UpdateDeviceFirmwareScreenFactory>(),
            )
        }
        // The delegate receives this scope so that its onBack can close it.
        scoped<UpdateDeviceFirmwareDelegate> {
            DefaultUpdateDeviceFirmwareDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        // factory builds a new view model on each lookup, unlike the scoped screen and delegate.
        factory {
            UpdateDeviceFirmwareViewModel(
                deviceInfo = get<DeviceInfo>(),
                onUpdated = get<OnFirmwareUpdated>().callback,
                updateDeviceFirmware = get<UpdateDeviceFirmware>(),
                delegate = get(),
            )
        }
    }
}
