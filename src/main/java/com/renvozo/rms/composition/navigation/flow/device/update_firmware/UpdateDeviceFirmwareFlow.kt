package com.renvozo.rms.composition.navigation.flow.device.update_firmware

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.updatedevicefirmware.DeviceInfo
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareLogic
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Update device firmware flow, opens [UpdateDeviceFirmwareScreen].
 */
class UpdateDeviceFirmwareFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * Fixed id: getOrCreateScope hands back the open scope with this id rather than making a
     * second one; lazy resolves it once per flow instance.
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
        // Both declares must come before the push: the scoped screen reads DeviceInfo and
        // OnFirmwareUpdated when it is first resolved.
        scope.declare(
            DeviceInfo(
                deviceId = deviceId,
                modelName = model,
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
        val module: Module = module {
            scope<UpdateDeviceFirmwareFlow> {
                // Scoped: one screen and logic per scope, reused until the scope closes.
                scoped<UpdateDeviceFirmwareScreen> {
                    // The delegate gets this scope, so its onBack closes the scope holding this
                    // screen.
                    UpdateDeviceFirmwareScreen(
                        navController = get(),
                        crashlytics = get(),
                        logic = UpdateDeviceFirmwareLogic(
                            observeIsBusy = get(),
                            deviceId = get<DeviceInfo>().deviceId,
                            delegate = DefaultUpdateDeviceFirmwareDelegate(
                                scope = this,
                                navigator = get(),
                                crashlytics = get(),
                            ),
                            deviceModelName = get<DeviceInfo>().modelName,
                            controlManager = get(),
                            crashlytics = get(),
                            rmsConditions = get(),
                            notifyFirmwareUpdated = get<OnFirmwareUpdated>().callback,
                        ),
                    )
                }
            }
        }
    }
}
