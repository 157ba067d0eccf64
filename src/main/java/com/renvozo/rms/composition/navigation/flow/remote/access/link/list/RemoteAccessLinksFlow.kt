package com.renvozo.rms.composition.navigation.flow.remote.access.link.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope

internal class RemoteAccessLinksFlow(private val navigator: Navigator) : KoinScopeComponent {

    /**
     * Created on first use. Reuses an open scope with the same id instead of making a second one.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<RemoteAccessLinksFlow>(Scopes.REMOTE_ACCESS_LINKS.name)
    }

    fun start(access: RemoteAccessModel) {
        // Declared before the screen is resolved, so anything in the scope needing the model can
        // get it.
        scope.declare(access)
        val screen: RemoteAccessLinksScreen = scope.get()
        navigator.push(screen)
    }

    companion object {

        // The flow's Koin module, declared at file level.
        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.link.list.scope
    }
}
