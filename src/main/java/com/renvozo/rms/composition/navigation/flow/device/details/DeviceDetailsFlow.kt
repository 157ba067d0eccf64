/*
 * Builds and starts the device details flow: start declares a deletion callback in a Koin scope
 * that is shared by id, then pushes a details screen resolved from that scope. The module below
 * defines what the scope holds. There is one screen, one delegate and one set of use cases per
 * scope, a view model built from the pushed DeviceInfo, and a new actions modal for each request.
 * The view model reads the callback that start declares.
 */
package com.renvozo.rms.composition.navigation.flow.device.details

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicedetails.DeviceDetailsDelegate
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.GetDeviceDetails
import com.renvozo.features.devicedetails.GetDeviceSystemInformation
import com.renvozo.features.devicedetails.UpdateDeviceTags
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.device.usecase.DefaultGetDeviceDetailsUseCase
import com.renvozo.rms.composition.features.device.usecase.DefaultGetDeviceSystemInformationUseCase
import com.renvozo.rms.composition.features.device.usecase.DefaultUpdateDeviceTags
import com.renvozo.rms.composition.features.device.usecase.EditDeviceDescriptionUseCase
import com.renvozo.rms.composition.features.device.usecase.EditDeviceNameUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModal
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceInfo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

internal class DeviceDetailsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    /**
     * The scope is created on first access. Every flow instance uses the single scope named
     * DEVICE_DETAILS while that scope is open. A new one is created with this class's qualifier
     * only when none exists, so the scope<DeviceDetailsFlow> definitions below apply to it.
     */
    override val scope by lazy {
        val koin = getKoin()
        val id = Scopes.DEVICE_DETAILS.name
        val qualifier = TypeQualifier(DeviceDetailsFlow::class)
        koin.getScopeOrNull(id) ?: koin.createScope(id, qualifier)
    }

    /**
     * onDeleted defaults to a no-op. Because allowOverride is true, each call replaces any
     * callback that an earlier start declared in the same scope.
     */
    fun start(
        deviceInfo: DeviceInfo,
        onDeleted: (String) -> Unit = {}
    ) {
        crashlytics.log("DeviceDetailsFlow: start")
        // Registers the deletion callback in the flow scope so the screen can resolve it
        scope.declare(
            instance = OnDeviceDeletedCallback(
                callback = {
                    crashlytics.log("DeviceDetailsFlow: start: onDeleted callback")
                    onDeleted(it)
                },
            ),
            allowOverride = true
        )
        // The screen is scoped, so deviceInfo only takes effect when the screen is first created
        // in this scope. A later start within the same open scope pushes that earlier instance
        // again.
        navigator.push(
            screen = scope.get<DeviceDetailsScreen> { parametersOf(deviceInfo) }
        )
    }

    /**
     * Exposes the file-level module under this name.
     */
    companion object {
        val module = scope
    }
}

internal val scope = module {
    scope<DeviceDetailsFlow> {
        // The destructured parameter is the DeviceInfo passed from start, and the screen also
        // receives this scope itself.
        scoped { (info: DeviceInfo) ->
            DeviceDetailsScreen(
                scope = this,
                info = info,
                factory = get()
            )
        }
        scoped { EditDeviceNameUseCase(get()) }
        scoped { EditDeviceDescriptionUseCase(get()) }
        // Here this passes the flow scope to the delegate.
        scoped<DeviceDetailsDelegate> { DefaultDeviceDetailsDelegate(get(), this, get()) }
        scoped<GetDeviceDetails> { DefaultGetDeviceDetailsUseCase(get(), get()) }
        scoped<GetDeviceSystemInformation> { DefaultGetDeviceSystemInformationUseCase(get()) }
        scoped<UpdateDeviceTags> { DefaultUpdateDeviceTags(get()) }
        // Takes the id and name from the DeviceInfo parameter and builds a fresh pop-up controller
        // on each creation. The deletion callback is read from the scoped OnDeviceDeletedCallback
        // when the view model is built, so a later override does not reach an instance that
        // already exists.
        viewModel { (info: DeviceInfo) ->
            DeviceDetailsViewModel(
                deviceId = info.deviceId,
                name = info.deviceName,
                getDeviceDetails = get(),
                getDeviceSystemInformation = get(),
                updateDeviceTags = get(),
                unregisterDevices = get(),
                resetDevices = get(),
                updateDeviceInformation = get(),
                rebootDevice = get(),
                exportBackup = get(),
                exportEventsLog = get(),
                exportTroubleshoot = get(),
                downloadFile = get(),
                popUpController = DefaultPopUpController(),
                alert = get(),
                delegate = get(),
                onDeleted = get<OnDeviceDeletedCallback>().callback
            )
        }
        // Parameters: the device details first, then the list
        factory { params ->
            DeviceActionsModal(
                deviceDetails = params.get(),
                categorizedActions = params.get(),
                modalDelegate = get(),
                factory = get()
            )
        }
    }
}
