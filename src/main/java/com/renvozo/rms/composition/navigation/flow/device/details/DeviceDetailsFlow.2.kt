package com.renvozo.rms.composition.navigation.flow.device.details

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.devicedetails.DeviceDetailsDelegate
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.GetDeviceDetails
import com.renvozo.features.devicedetails.GetDeviceSystemInformation
import com.renvozo.features.devicedetails.UpdateDeviceTags
import com.renvozo.rms.composition.features.device.usecase.EditDeviceDescriptionUseCase
import com.renvozo.rms.composition.features.device.usecase.EditDeviceNameUseCase
import com.renvozo.rms.composition.features.device.usecase.DefaultGetDeviceDetailsUseCase
import com.renvozo.rms.composition.features.device.usecase.DefaultGetDeviceSystemInformationUseCase
import com.renvozo.rms.composition.features.device.usecase.DefaultUpdateDeviceTags
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModal
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceInfo
import org.koin.dsl.module

internal val scope = module {
    // Scoped definitions below are created once per DeviceDetailsFlow scope and are dropped when
    // that scope closes.
    scope<DeviceDetailsFlow> {
        // Because this is scoped, the DeviceInfo passed on the first lookup is kept, and
        // parameters given on later lookups in the same scope are not used.
        scoped { (info: DeviceInfo) ->
            DeviceDetailsScreen(
                scope = this,
                info = info,
                factory = get()
            )
        }
        scoped { EditDeviceNameUseCase(get()) }
        scoped { EditDeviceDescriptionUseCase(get()) }
        // The delegate is given this scope itself, not a resolved dependency. The actions modal
        // below resolves the same delegate instance.
        scoped<DeviceDetailsDelegate> { DefaultDeviceDetailsDelegate(get(), this, get()) }
        scoped<GetDeviceDetails> { DefaultGetDeviceDetailsUseCase(get(), get()) }
        scoped<GetDeviceSystemInformation> { DefaultGetDeviceSystemInformationUseCase(get()) }
        scoped<UpdateDeviceTags> { DefaultUpdateDeviceTags(get()) }
        // Id and name come from the DeviceInfo parameter, so callers must pass one. The pop-up
        // controller is built new here instead of being resolved.
        sharedViewModel { (info: DeviceInfo) ->
            DeviceDetailsViewModel(
                deviceId = info.id,
                deviceName = info.name,
                getDeviceDetails = get(),
                getDeviceSystemInformation = get(),
                updateDeviceTags = get(),
                unregisterDevices = get(),
                resetDevices = get(),
                updateDeviceInformation = get(),
                rebootDevice = get(),
                exportDeviceBackup = get(),
                exportDeviceEventsLog = get(),
                exportDeviceTroubleshoot = get(),
                downloadFile = get(),
                popUpController = DefaultPopUpController(),
                alertCoordinator = get(),
                delegate = get(),
                onDeviceDeleted = get<OnDeviceDeletedCallback>().callback
            )
        }
        // Parameters: the device details first, then the list
        factory { params ->
            DeviceActionsModal(
                details = params.get(),
                owners = params.get(),
                delegate = get(),
                factory = get()
            )
        }
    }
}
