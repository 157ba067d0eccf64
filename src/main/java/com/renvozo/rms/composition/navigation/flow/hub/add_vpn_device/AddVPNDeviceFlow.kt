/*
 * Runs the add-VPN-device screen inside a Koin scope tied to AddVPNDeviceFlow. Each start overload
 * first declares the scope's device source and view-model configuration, then pushes the screen
 * resolved from that scope, so that screen works with what the overload chose. The private module
 * at the end defines the scoped screen, delegate and endpoint scanner plus a factory-built view
 * model, and the companion hands that module out for loading. Crashlytics logs mark each entry and
 * each completion callback.
 */
package com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.addvpndevice.AddVPNDevice
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModelConfiguration
import com.renvozo.features.addvpndevice.SelectedEndpoint
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetDevicesForAddVPNDevice
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetDevicesForAddVPNDeviceFilterValues
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetHubDevicesForAddVPNDeviceFilterValues
import com.renvozo.rms.composition.features.hub.usecase.DefaultAddVPNDevice
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreen
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.vpn.route.VPNRouteService
import com.renvozo.rms.services.vpn.user.VPNUserService
import org.koin.core.component.get
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.addvpndevice.AddVPNDeviceDelegate
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel
import com.renvozo.features.addvpndevice.ScanDeviceForVPNEndpoints
import com.renvozo.rms.composition.features.hub.usecase.DefaultScanDeviceForVPNEndpoints
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreenFactory
import org.koin.dsl.module

class AddVPNDeviceFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    
    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    /**
     * Created on first use with the fixed id Scopes.ADD_VPN_DEVICE.name, so getOrCreateScope
     * returns the scope with that id if it is still open instead of making a second one.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<AddVPNDeviceFlow>(Scopes.ADD_VPN_DEVICE.name)
    }

    /**
     * Selection mode lists devices from the device and statistics services and passes the chosen
     * endpoints to onSelected; no AddVPNDevice is declared on this path.
     */
    fun start(onSelected: (List<SelectedEndpoint>) -> Unit) {
        crashlytics.log("AddVPNDeviceFlow: start")
        scope.declare<GetDevicesForAddVPNDevice>(GetDevicesForAddVPNDeviceFilterValues(get<DeviceService>(), get<DeviceStatisticsService>()))
        scope.declare<AddVPNDeviceViewModelConfiguration>(AddVPNDeviceViewModelConfiguration.Select { selected ->
            crashlytics.log("AddVPNDeviceFlow: start: onSelected callback (count = ${selected.size})")
            onSelected(selected)
        })
        _start()
    }

    fun start(hubId: Int, onAdded: () -> Unit) {
        crashlytics.log("AddVPNDeviceFlow: start (hubId = $hubId)")
        scope.declare<GetDevicesForAddVPNDevice>(GetHubDevicesForAddVPNDeviceFilterValues(hubId, get<VPNUserService>()))
        // Must come before the next declaration, because scope.get() there resolves this
        // AddVPNDevice for the AddOnExistingHub configuration.
        scope.declare<AddVPNDevice>(DefaultAddVPNDevice(get<VPNRouteService>()))
        scope.declare<AddVPNDeviceViewModelConfiguration>(AddVPNDeviceViewModelConfiguration.AddOnExistingHub(hubId, scope.get(), onAdded = {
            crashlytics.log("AddVPNDeviceFlow: start: onAdded callback)")
            onAdded()
        }))
        _start()
    }

    /**
     * Runs only after the declarations above, since the view model built in this scope needs the
     * declared configuration. The screen is scoped, so a second start while the same scope is open
     * pushes the same instance.
     */
    private fun _start() {
        navigator.push(scope.get<AddVPNDeviceScreen>())
    }

    companion object {
        /**
         * Exposes the file-private module for loading into Koin; scope here resolves to that
         * top-level value, not the flow's Scope property.
         */
        val module: Module = scope
    }
}

private val scope: Module = module {
    scope<AddVPNDeviceFlow> {
        scoped { AddVPNDeviceScreen(this, get<AddVPNDeviceScreenFactory>()) }
        scoped<AddVPNDeviceDelegate> { DefaultAddVPNDeviceDelegate(this, get<Navigator>(), get<Crashlytics>()) }
        scoped<ScanDeviceForVPNEndpoints> { DefaultScanDeviceForVPNEndpoints(get()) }
        // Built as a factory, not scoped, so every request creates a new view model from the
        // currently declared configuration. The screen, delegate and scanner above are shared
        // within the scope.
        factory<AddVPNDeviceViewModel> {
            AddVPNDeviceViewModel(
                configuration = get<AddVPNDeviceViewModelConfiguration>(),
                scanDevice = get(),
                alert = get(),
                popUpController = DefaultPopUpController(),
                delegate = get<AddVPNDeviceDelegate>()
            )
        }
    }
}
