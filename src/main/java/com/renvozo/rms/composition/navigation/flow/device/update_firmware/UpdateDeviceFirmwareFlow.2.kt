package com.renvozo.rms.composition.navigation.flow.device.update_firmware

import com.renvozo.features.updatedevicefirmware.DeviceInfo
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareDelegate
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreen
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreenFactory
import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceFirmware
import org.koin.dsl.module

/**
 * Screen and delegate are scoped, so one instance each lives until the flow scope closes; the view
 * model is a factory, so each lookup builds a new one.
 */
private val scope = module {
    scope<UpdateDeviceFirmwareFlow> {
        scoped {
            UpdateDeviceFirmwareScreen(
                scope = this@scoped,
                factory = get<UpdateDeviceFirmwareScreenFactory>(),
            )
        }
        scoped<UpdateDeviceFirmwareDelegate> {
            DefaultUpdateDeviceFirmwareDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        factory {
            // DeviceInfo and OnFirmwareUpdated must be resolvable from this scope, or Koin's get
            // throws.
            UpdateDeviceFirmwareViewModel(
                deviceInfo = get<DeviceInfo>(),
                onFirmwareUpdated = get<OnFirmwareUpdated>().callback,
                updateDeviceFirmware = get<UpdateDeviceFirmware>(),
                delegate = get(),
            )
        }
    }
}
