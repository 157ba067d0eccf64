/*
 * Starts the device web UI flow: start declares the device id in a Koin scope, then pushes the
 * screen resolved from that scope. The module below registers the screen, the delegate and the
 * link use cases as single instances per scope, while the view model is built fresh on each
 * request and reads the declared id. start must run before any view model is resolved, since the
 * factory needs DeviceIdForWebUI.
 */
package com.renvozo.rms.composition.navigation.flow.device.web_ui

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.device_web_ui.DeleteDeviceWebUILink
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.features.device_web_ui.GenerateDeviceWebUILink
import com.renvozo.features.device_web_ui.GetDeviceWebUILinks
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultDeleteDeviceWebUILink
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultGenerateDeviceWebUILink
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultGetDeviceWebUILinks
import org.koin.dsl.module

class DeviceWebUIFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    /**
     * Created on first access and then reused; the scope id comes from Scopes.DEVICE_WEB_UI, so
     * getOrCreateScope returns the same open scope for that id until it is closed.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<DeviceWebUIFlow>(Scopes.DEVICE_WEB_UI.name)
    }

    fun start(deviceId: Int) {
        crashlytics.log("DeviceWebUIFlow: start (deviceId = $deviceId)")

        // Expose the device id to the definitions of this flow's scope
        scope.declare(DeviceIdForWebUI(deviceId))

        navigator.push(scope.get<DeviceWebUIScreen>())
    }

    companion object {
        /**
         * Refers to the top-level Koin module below, not to the instance scope property.
         */
        val module = scope
    }
}

val scope = module {

    scope<DeviceWebUIFlow> {

        scoped {
            DeviceWebUIScreen(scope = this, factory = get())
        }

        scoped<DeviceWebUIViewModel.Delegate> {
            // Given this scope so that onBack can close it, which ends every scoped instance here.
            DefaultDeviceWebUIDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        scoped<GetDeviceWebUILinks> {
            DefaultGetDeviceWebUILinks(deviceAccessService = get())
        }
        scoped<GenerateDeviceWebUILink> {
            DefaultGenerateDeviceWebUILink(deviceAccessService = get())
        }
        scoped<DeleteDeviceWebUILink> {
            DefaultDeleteDeviceWebUILink(deviceAccessService = get())
        }

        // A new view model instance per request, resolved within the flow scope
        factory {
            // The use cases and delegate come from this scope; restartConnection and alert are not
            // declared in this module and must come from other definitions.
            DeviceWebUIViewModel(
                deviceId = get<DeviceIdForWebUI>().value,
                getDeviceWebUILinks = get(),
                generateDeviceWebUILink = get(),
                deleteDeviceWebUILink = get(),
                restartConnection = get(),
                popUpController = DefaultPopUpController(),
                alert = get(),
                delegate = get(),
            )
        }
    }
}
