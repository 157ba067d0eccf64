/*
 * Builds the remote mobile device details screen on its own Koin scope and manages that scope's
 * lifetime. The module gives the scope a view model factory, and the flow creates or reuses the
 * scope. The flow's start method declares the details type and the screen into the scope, then
 * pushes the screen. The screen's back callback pops it and closes the scope, so a later start
 * begins with a fresh scope.
 */
package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetRecentRemoteMobileDeviceAccessLogs
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.MobileDeviceConnectionAccessLogsService
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsType
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details.RemoteMobileDeviceDetailsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The view model reads the RemoteMobileDeviceDetailsType from the scope, so it can only be built
 * after start has declared that type.
 */
internal val scope: Module = module {
    scope<RemoteMobileDeviceDetailsFlow> {
        factory {
            RemoteMobileDeviceDetailsViewModel(
                deviceDetails = get<RemoteMobileDeviceDetailsType>(),
                getDeviceConnection = get(),
                getDevice = get(),
                getRecentLogs = DefaultGetRecentRemoteMobileDeviceAccessLogs(
                    get<MobileDeviceConnectionAccessLogsService>(),
                    get<GetFormattedBytes>()
                ),
                deleteRemoteMobileDeviceConnection = get(),
                delegate = DefaultRemoteMobileDeviceDetailsDelegate(get<Crashlytics>(), get<Navigator>()),
                popUpController = get<PopUpController>(),
                alert = get<Alert.Coordinator>(),
            )
        }
    }
}

class RemoteMobileDeviceDetailsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the scope with this id while it is still open, otherwise creates it.
    override val scope: Scope by lazy {
        // The id comes from a fixed enum name, so at most one scope with this id is open at a
        // time.
        val scopeId = Scopes.REMOTE_MOBILE_DEVICE_DETAILS.name
        getKoin().getScopeOrNull(scopeId)
            ?: getKoin().createScope(scopeId, TypeQualifier(RemoteMobileDeviceDetailsFlow::class))
    }

    fun start(
        type: RemoteMobileDeviceDetailsType,
    ) {
        // The back callback may fire more than once, and this flag makes only the first call pop
        // the screen and close the scope.
        var popped = false
        crashlytics.log("RemoteMobileDeviceDetailsFlow: start")
        // The type is declared before the screen so that the view model factory can resolve it
        // from the scope.
        scope.declare(type)

        scope.declare(
            instance = RemoteMobileDeviceDetailsScreen(
                scope,
                factory = get(),
            ) {
                if (popped) return@RemoteMobileDeviceDetailsScreen
                popped = true
                crashlytics.log("RemoteMobileDeviceDetailsFlow: onBack")
                navigator.pop()
                // Closing the scope after the pop drops the declared type and screen together.
                scope.close()
            },
        )

        navigator.push(scope.get<RemoteMobileDeviceDetailsScreen>())
    }

    companion object {
        // The file-level Koin module for this flow's scope.
        val module: Module = scope
    }
}
