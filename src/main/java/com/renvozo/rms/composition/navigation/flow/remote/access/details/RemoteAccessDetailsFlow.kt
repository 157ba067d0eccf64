package com.renvozo.rms.composition.navigation.flow.remote.access.details

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class RemoteAccessDetailsFlow(
    private val navigator: Navigator
) : KoinScopeComponent {

    // Reuses the existing details scope if one is open, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.REMOTE_ACCESS_DETAILS.name
        koin.scopeRegistry.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(RemoteAccessDetailsFlow::class))
    }

    fun start(
        access: RemoteAccessModel,
        onFetched: (RemoteAccess) -> Unit,
        onRemoved: (String) -> Unit
    ) {
        // The screen is resolved from this scope, so the model and both callbacks must be declared
        // before the get below.
        scope.declare(instance = access)
        // Koin looks instances up by class, so each lambda gets its own wrapper type to keep the
        // two callbacks apart.
        scope.declare(instance = OnRemoved(consumer = onRemoved))
        scope.declare(instance = OnFetched(consumer = onFetched))
        val details = scope.get<RemoteAccessDetailsScreen>()
        navigator.push(screen = details)
    }

    companion object {

        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.details.scope
    }
}
