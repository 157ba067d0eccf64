package com.renvozo.rms.composition.navigation.flow.device.web_ui

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.device_web_ui.DeleteDeviceWebUILink
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.features.device_web_ui.GenerateDeviceWebUILink
import com.renvozo.features.device_web_ui.GetDeviceWebUILinks
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultDeleteDeviceWebUILink
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultGenerateDeviceWebUILink
import com.renvozo.rms.composition.features.device.usecase.web_ui.DefaultGetDeviceWebUILinks
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreen
import org.koin.dsl.module

val scope = module {

    // These definitions exist only while a DeviceWebUIFlow scope is open, and closing it releases
    // every scoped instance.
    scope<DeviceWebUIFlow> {

        scoped {
            DeviceWebUIScreen(scope = this, screenFactory = get())
        }

        scoped<DeviceWebUIViewModel.Delegate> {
            DefaultDeviceWebUIDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        // As scoped definitions, the use cases are shared by every view model this flow creates.
        scoped<GetDeviceWebUILinks> {
            DefaultGetDeviceWebUILinks(accessService = get())
        }
        scoped<GenerateDeviceWebUILink> {
            DefaultGenerateDeviceWebUILink(accessService = get())
        }
        scoped<DeleteDeviceWebUILink> {
            DefaultDeleteDeviceWebUILink(accessService = get())
        }

        // A new view model instance per request, resolved within the flow scope
        factory {
            // Koin throws here unless a DeviceIdForWebUI can be resolved from this scope. Each
            // view model gets its own pop-up controller instead of a shared one.
            DeviceWebUIViewModel(
                deviceId = get<DeviceIdForWebUI>().value,
                links = get(),
                generateLink = get(),
                deleteLink = get(),
                restartConnection = get(),
                popUpController = DefaultPopUpController(),
                alertCoordinator = get(),
                delegate = get(),
            )
        }
    }
}
