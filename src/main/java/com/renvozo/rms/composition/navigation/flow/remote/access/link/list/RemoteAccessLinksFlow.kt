/*
 * Wires the remote access links screen into Koin under the RemoteAccessLinksFlow scope. start puts
 * the access model into that scope, resolves the screen and pushes it on the navigator. The view
 * model's delegate holds the same scope and closes it when the user leaves.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.link.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel
import com.renvozo.rms.composition.features.connection_link.usecase.DefaultRestartConnection
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreenFactory
import com.renvozo.rms.services.device.access.DeviceAccessService

internal val scope: Module = module {
    scope<RemoteAccessLinksFlow> {
        // Scoped, so one screen is built per open scope and reused until the delegate closes it.
        scoped { RemoteAccessLinksScreen(this, get<RemoteAccessLinksScreenFactory>()) }
        factory {
            // A factory, so each resolution builds a new view model and delegate; the delegate
            // gets this scope so that onBack can close it.
            RemoteAccessLinksViewModel(
                access = get<RemoteAccessModel>(),
                getRemoteAccessLinks = get(),
                deleteRemoteAccessLink = get(),
                generateRemoteAccessLink = get(),
                restartConnection = DefaultRestartConnection(get<DeviceAccessService>()),
                delegate = DefaultRemoteAccessLinksDelegate(get<Crashlytics>(), this, get<Navigator>()),
                popUpController = get<PopUpController>(),
                alert = get<Alert.Coordinator>(),
            )
        }
    }
}

internal class RemoteAccessLinksFlow(private val navigator: Navigator) : KoinScopeComponent {

    /**
     * Lazy with a fixed scope id, so flow instances share one scope while it stays open.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<RemoteAccessLinksFlow>(Scopes.REMOTE_ACCESS_LINKS.name)
    }

    fun start(access: RemoteAccessModel) {
        // Declared first so the view model's RemoteAccessModel can be resolved from this scope.
        scope.declare(access)
        val screen: RemoteAccessLinksScreen = scope.get()
        navigator.push(screen)
    }

    companion object {

        // The flow's Koin module, declared at file level.
        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.link.list.scope
    }
}
