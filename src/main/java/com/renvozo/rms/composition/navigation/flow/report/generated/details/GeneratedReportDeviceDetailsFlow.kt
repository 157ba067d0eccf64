/*
 * Pushes a device-details screen for a generated report, with its dependencies resolved from a
 * Koin scope tied to this flow. Start puts the device and a one-shot back handler into the scope,
 * then resolves the screen, whose scoped definition reads both from that scope. So both
 * declarations must come before the screen lookup.
 */
package com.renvozo.rms.composition.navigation.flow.report.generated.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDeviceDetailsScreen

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val scope = module {
    scope<GeneratedReportDeviceDetailsFlow> {
        // Scoped means one screen instance per scope, so lookups within one scope return the same
        // instance.
        scoped {
            GeneratedReportDeviceDetailsScreen(
                device = get(),
                onBack = get<OnBack>().callback,
                factory = get(),
            )
        }
    }
}

class GeneratedReportDeviceDetailsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses an already open scope with the same id instead of creating a second one
    override val scope: Scope by lazy {
        getKoin().run {
            getScopeOrNull(Scopes.GENERATED_REPORT_DEVICE_DETAILS.name) ?:
                    createScope(
                        Scopes.GENERATED_REPORT_DEVICE_DETAILS.name,
                        TypeQualifier(GeneratedReportDeviceDetailsFlow::class),
                    )
        }
    }

    fun start(device: GeneratedReportDetails.Devices.Device) {
        crashlytics.log("GeneratedReportDeviceDetailsFlow: start (deviceId = ${device.id})")
        // Makes the device resolvable by type, which the screen definition's device = get() needs.
        scope.declare(device)

        // Back is handled only once per start
        var isPopped = false

        val onBack = OnBack {
            if (isPopped) return@OnBack
            // Set before popping, so a repeated back tap cannot pop a second screen.
            isPopped = true

            get<Crashlytics>().log("GeneratedReportDeviceDetailsFlow: GeneratedReportDeviceDetailsScreen: onBack")
            navigator.pop()
            // Closing releases the declared device, the handler and the cached screen.
            scope.close()
        }
        scope.declare(onBack)

        // Resolved from this flow's scope, so the screen gets the device and handler declared
        // above.
        val screen = get<GeneratedReportDeviceDetailsScreen>()
        navigator.push(screen)
    }

    companion object {
        val module = scope
    }
}
