/*
 * Wires and launches the flow that edits an existing remote access entry. The module gives the
 * flow its own Koin scope with a screen, a delegate and a view model in update mode. Calling start
 * puts the back callback, the entry being edited and the update callback into that scope. It then
 * resolves the screen and pushes it. Going back pops the screen and closes the scope, so
 * everything declared in it is dropped.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.update

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.features.remote.access.create_or_update.manual.ManualRemoteAccessCreationMode
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.DefaultCreateOrUpdateRemoteAccessManualDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal val scope = module {
    scope<UpdateRemoteAccessFlow> {

        // The screen gets this scope itself, so whatever it resolves comes from the same flow
        // scope.
        scoped<UpdateRemoteAccessScreen> {
            UpdateRemoteAccessScreen(
                this,
                get<UpdateRemoteAccessScreenFactory>()
            )
        }

        scoped<CreateOrUpdateRemoteAccessManualViewModel.Delegate> {
            DefaultCreateOrUpdateRemoteAccessManualDelegate(crashlytics = get())
        }

        // The model, OnUpdated and OnBack exist in the scope only after start declares them, so
        // this factory fails if it is used before start.
        viewModel<CreateOrUpdateRemoteAccessManualViewModel> {
            CreateOrUpdateRemoteAccessManualViewModel(
                mode = ManualRemoteAccessCreationMode.Update(
                    remoteAccess = get<RemoteAccessModel>(),
                    onActionCompleted = get<OnUpdated>().callback
                ),
                createNewRemoteAccess = get(),
                updateRemoteAccess = get(),
                alert = get(),
                popUpController = get(),
                delegate = get(),
                onBack = get<OnBack>().callback
            )
        }
    }
}

class UpdateRemoteAccessFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * The scope is created on first access with a fixed id, which is why the first declare in
     * start creates it.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<UpdateRemoteAccessFlow>(Scopes.UPDATE_REMOTE_ACCESS.name) }

    fun start(
        remoteAccess: RemoteAccessModel,
        onUpdated: (id: String?) -> Unit
    ) {
        // The flag is local to each start call and captured by OnBack, so pop and close run once
        // even if back fires twice.
        var isBackHandled = false
        crashlytics.log("UpdateRemoteAccessFlow: start")

        scope.declare(
            instance = OnBack {
                if (isBackHandled) return@OnBack
                isBackHandled = true
                crashlytics.log("UpdateRemoteAccessFlow: onBack")
                navigator.pop()
                scope.close()
            }
        )
        scope.declare(instance = remoteAccess)
        scope.declare(instance = OnUpdated { onUpdated(it) })

        // The screen is resolved only after all three declarations, so the view model factory can
        // find them.
        val updateRemoteAccessScreen = scope.get<UpdateRemoteAccessScreen>()
        navigator.push(updateRemoteAccessScreen)
    }

    companion object {
        // Refers to the file-level module, not the instance scope
        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.update.scope
    }
}
