/*
 * Builds the add-device feature in a Koin scope owned by AddDeviceFlow and starts it by pushing
 * its screen onto the navigator. The module makes the screen, delegate, AddDevices and view model
 * share that scope, and the view model takes its callback from an OnDeviceAdded that start
 * declares before resolving the screen.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.add_device.AddDeviceDelegate
import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.features.add_device.usecase.AddDevices
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.device.usecase.add.DefaultAddDevices
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceScreen
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceScreenFactory
import com.renvozo.alerts.pop_up.DefaultPopUpController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val addDeviceModule = module {
    scope<AddDeviceFlow> {
        scoped { AddDeviceScreen(this,get<AddDeviceScreenFactory>()) }
        scoped<AddDeviceDelegate> { DefaultAddDeviceDelegate(get(), this, get()) }
        scoped<AddDevices> { DefaultAddDevices(get()) }
        // Resolving OnDeviceAdded here fails unless start has declared it in this scope first.
        viewModel<AddDeviceViewModel> {
            AddDeviceViewModel(
                get(),
                get<OnDeviceAdded>().callback,
                get(),
                get(),
                DefaultPopUpController(),
                get(),
            )
        }
    }
}

class AddDeviceFlow(private val navigator: Navigator, private val crashlytics: Crashlytics) : KoinScopeComponent {
    /**
     * A fixed scope id with getOrCreateScope means later starts reuse one open scope, so its
     * scoped instances persist.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<AddDeviceFlow>(Scopes.ADD_DEVICE.name) }

    /**
     * The default callback does nothing.
     */
    fun start(onDeviceAdded: () -> Unit = {}) {
        crashlytics.log("AddDeviceFlow: start")
        // Registers (or replaces) the callback in the flow scope so the view model can reach it
        scope.declare(
            OnDeviceAdded {
                crashlytics.log("AddDeviceFlow: start: OnDeviceAdded callback")
                onDeviceAdded()
            },
        )

        // Being scoped, this returns the same screen instance on every start within the open
        // scope.
        val screen: AddDeviceScreen = scope.get()
        navigator.push(screen)
    }

    companion object {
        /**
         * Exposes the module so it can be loaded into Koin.
         */
        val module = addDeviceModule
    }
}
