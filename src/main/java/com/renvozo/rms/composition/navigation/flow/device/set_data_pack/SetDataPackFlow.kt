/*
 * Wires and launches the set-data-pack screen inside its own Koin scope. start declares the device
 * and the completion callback into the scope, then pushes the scoped screen, whose view model
 * pulls both back out along with the scoped delegate. The delegate closes the same scope on back,
 * which ends the flow.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_data_pack

import com.renvozo.features.setdatapack.SetDataPackDelegate
import com.renvozo.features.setdatapack.SetDataPackViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.set_data_pack.SetDataPackScreen
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import org.koin.core.module.Module
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The screen and the delegate are single per scope, while the view model is rebuilt on every
 * request.
 */
private val scope: Module = module(createdAtStart = false) {
    scope<SetDataPackFlow> {
        scoped<SetDataPackScreen> {
            SetDataPackScreen(get(), viewModel = get())
        }

        scoped<SetDataPackDelegate> {
            DefaultSetDataPackDelegate(scope = this, navigator = get(), crashlytics = get())
        }

        factory<SetDataPackViewModel> {
            SetDataPackViewModel(
                device = get<DeviceDetails>(),
                onSet = get<OnDataPackSetCallback>().callback,
                setDeviceCreditType = get(),
                popUpController = get(),
                alert = get(),
                delegate = get(),
            )
        }
    }
}

class SetDataPackFlow(private val navigator: Navigator): KoinScopeComponent {
    /**
     * The fixed scope id means repeated calls reuse one live scope until the delegate closes it.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<SetDataPackFlow>(
            scopeId = Scopes.SET_DATA_PACK.name
        )
    }

    fun start(device: DeviceDetails, onSet: () -> Unit) {
        // These declarations must come before the push, because resolving the screen builds the
        // view model that reads them.
        scope.declare(device)
        scope.declare(OnDataPackSetCallback(callback = onSet))
        navigator.push(scope.get<SetDataPackScreen>())
    }
    
    companion object {
        val module: Module = scope
    }
}
