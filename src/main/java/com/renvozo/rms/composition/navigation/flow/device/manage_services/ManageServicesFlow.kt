/*
 * Starts the manage-services screen inside its own Koin scope and defines what that scope
 * provides. start stores the device list and a logging wrapper around the update callback as scope
 * instances, then resolves the screen from the scope and pushes it. The module below builds the
 * screen, back delegate, toggle use cases and view model from that scope. The delegate closes the
 * scope when the user goes back, which ends these scoped instances.
 */
package com.renvozo.rms.composition.navigation.flow.device.manage_services

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.manage_services.ManageServiceDevice
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.features.manage_services.usecase.ToggleDeviceAutoExtend
import com.renvozo.features.manage_services.usecase.ToggleDeviceMonitoring
import com.renvozo.features.manage_services.usecase.ToggleDeviceService
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceAutoExtend
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceMonitoring
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceService
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class ManageServicesFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * With a fixed scope id, start calls made before the delegate closes the scope share one scope
     * and its declared instances.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            scopeId = Scopes.MANAGE_SERVICES.name,
            qualifier = TypeQualifier(ManageServicesFlow::class),
        )
    }

    fun start(
        devices: List<ManageServiceDevice>,
        onUpdated: () -> Unit,
    ) {
        crashlytics.log("ManageServicesFlow: start")
        // Must be declared before the screen is resolved, because the view model reads it through
        // get.
        scope.declare(
            instance = DevicesForManagement(devices),
        )
        scope.declare(
            instance = OnServicesUpdatedCallback(
                callback = {
                    crashlytics.log("ManageServicesFlow: start: onServicesUpdatedCallback")
                    onUpdated()
                },
            ),
        )

        // Resolved from the scope so the screen, delegate and view model all share the instances
        // declared above.
        val screen = scope.get<ManageServicesScreen>()
        navigator.push(screen)
    }

    companion object {

        /**
         * Points at the top-level module value, so callers can load it through the class.
         */
        val module = scope
    }
}

internal val scope = module {
    scope<ManageServicesFlow> {
        //Screens
        scoped { ManageServicesScreen(scope = this, factory = get<ManageServicesScreenFactory>()) }

        //Delegate
        scoped<ManageServicesViewModel.Delegate> { DefaultManageServicesDelegate(scope = this, navigator = get(), crashlytics = get()) }

        //Use cases
        scoped<ToggleDeviceService> { DefaultToggleDeviceService(deviceCreditsService = get()) }
        scoped<ToggleDeviceMonitoring> { DefaultToggleDeviceMonitoring(deviceService = get()) }
        scoped<ToggleDeviceAutoExtend> { DefaultToggleDeviceAutoExtend(deviceCreditsService = get()) }

        //View models
        viewModel {
            // Only the first device is managed; an empty list makes first throw
            // NoSuchElementException when the view model is built.
            ManageServicesViewModel(
                device = get<DevicesForManagement>().devices.first(),
                onUpdated = get<OnServicesUpdatedCallback>().callback,
                toggleDeviceService = get(),
                toggleDeviceMonitoring = get(),
                toggleDeviceAutoExtend = get(),
                delegate = get(),
                popUpController = DefaultPopUpController()
            )
        }
    }
}
