/*
 * Registers and launches the add-device status screen through Koin. AddDeviceStatusFlow opens a
 * named Koin scope, declares a status channel and a logging success-callback wrapper in it, then
 * replaces the current screen with one resolved from that scope. The top-level module defines what
 * that scope builds: the screen, a delegate, a status use case and a view model that reads the two
 * declared values. Those values must therefore be declared before the view model is resolved.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.features.add_device.status.usecase.GetAddDeviceStatus
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.device.usecase.add.DefaultGetAddDeviceStatus
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceStatusScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Kind of helper class that exists solely to safely pass [AddDeviceStatusChannel]
 * and [OnDeviceSuccessfullyAdded] to the single screen contained within.
 * [start] declares both in the flow's scope and replaces the current screen with AddDeviceStatusScreen.
 * */
class AddDeviceStatusFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the ADD_DEVICE_STATUS scope if it is already open
    override val scope: Scope by lazy {
        // The scope id is a fixed name, so every instance of this flow works in the same scope.
        getKoin().getOrCreateScope<AddDeviceStatusFlow>(Scopes.ADD_DEVICE_STATUS.name)
    }

    fun start(
        statusChannel: AddDeviceStatusChannel,
        onSuccessfullyAdded: () -> Unit = {},
    ) {
        crashlytics.log("AddDeviceStatusFlow: start")
        scope.declare(statusChannel)
        // Wraps the caller's callback so a log entry is written before it runs; the default
        // callback does nothing.
        scope.declare(
            OnDeviceSuccessfullyAdded(
                callback = {
                    crashlytics.log("AddDeviceStatusFlow: start: onSuccessfullyAdded callback")
                    onSuccessfullyAdded()
                }
            )
        )
        // The screen is scoped, so it is created once per scope and handed that scope.
        navigator.replace(scope.get<AddDeviceStatusScreen>())
    }

    companion object {
        /**
         * The qualified name refers to the top-level module value, not the class's scope property.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.add.scope
    }
}

val scope = module {
    scope<AddDeviceStatusFlow> {
        scoped<AddDeviceStatusScreen> {
            AddDeviceStatusScreen(
                scope = this,
                factory = get()
            )
        }

        scoped<AddDeviceStatusViewModel.Delegate> {
            DefaultAddDeviceStatusDelegate(
                crashlytics = get(),
                scope = this,
                navigator = get()
            )
        }

        scoped<GetAddDeviceStatus> {
            DefaultGetAddDeviceStatus(get())
        }

        // The channel value and callback are only available after start has declared them in this
        // scope.
        viewModel<AddDeviceStatusViewModel> {
            AddDeviceStatusViewModel(
                onSuccessfullyAdded = get<OnDeviceSuccessfullyAdded>().callback,
                statusChannel = get<AddDeviceStatusChannel>().value,
                getAddDeviceStatus = get(),
                alert = get(),
                delegate = get()
            )
        }
    }
}
