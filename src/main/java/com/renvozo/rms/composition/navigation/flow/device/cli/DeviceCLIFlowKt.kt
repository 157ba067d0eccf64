/*
 * Declares a Koin module scoped to DeviceCLIFlow that builds the CLI screen, its navigation
 * delegate and three link use cases over one device access service. Each view model request yields
 * a new instance that takes its device id from DeviceIdForCLI and uses the scoped pieces.
 */
package com.renvozo.rms.composition.navigation.flow.device.cli

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.device_cli.DeleteDeviceCLILink
import com.renvozo.features.device_cli.DeviceCLIViewModel
import com.renvozo.features.device_cli.GenerateDeviceCLILink
import com.renvozo.features.device_cli.GetDeviceCLILinks
import com.renvozo.rms.composition.features.device.usecase.cli.DefaultDeleteDeviceCLILink
import com.renvozo.rms.composition.features.device.usecase.cli.DefaultGenerateDeviceCLILink
import com.renvozo.rms.composition.features.device.usecase.cli.DefaultGetDeviceCLILinks
import com.renvozo.rms.composition.navigation.screens.device.cli.DeviceCLIScreen
import org.koin.dsl.module

internal val scope =
    module {
        // Scoped definitions give one instance per open DeviceCLIFlow scope, and closing the scope
        // discards them.
        scope<DeviceCLIFlow> {
            scoped<DeviceCLIScreen> {
                // The screen and delegate receive the Koin scope itself, so they can resolve
                // further objects from it.
                DeviceCLIScreen(
                    scope = this,
                    factory = get(),
                )
            }
            scoped<DeviceCLIViewModel.Delegate> {
                DefaultDeviceCLIDelegate(
                    scope = this,
                    navigator = get(),
                    crashlytics = get(),
                )
            }
            scoped<GetDeviceCLILinks> {
                DefaultGetDeviceCLILinks(
                    deviceAccessService = get(),
                )
            }
            scoped<GenerateDeviceCLILink> {
                DefaultGenerateDeviceCLILink(
                    deviceAccessService = get(),
                )
            }
            scoped<DeleteDeviceCLILink> {
                DefaultDeleteDeviceCLILink(
                    deviceAccessService = get(),
                )
            }
            // Factory rather than scoped: every resolution makes a new view model, each with its
            // own DefaultPopUpController.
            factory<DeviceCLIViewModel> {
                // Koin fails here if no DeviceIdForCLI can be resolved, and only its value reaches
                // the view model.
                val deviceIdForCLI = get<DeviceIdForCLI>()
                DeviceCLIViewModel(
                    deviceId = deviceIdForCLI.value,
                    getDeviceCLILinks = get(),
                    generateDeviceCLILink = get(),
                    deleteDeviceCLILink = get(),
                    restartConnection = get(),
                    popUpController = DefaultPopUpController(),
                    alert = get(),
                    delegate = get(),
                )
            }
        }
    }
