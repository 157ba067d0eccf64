package com.renvozo.rms.composition.navigation.flow.remote.access.log.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.dsl.module

val scope: Module = module {
    scope(Scopes.SINGLE_REMOTE_ACCESS_LOGS) {
        scoped {
            SingleRemoteAccessLogsFlow(
                crashlytics = get(),
                navigator = get(),
            )
        }
        navigator()
        crashlytics()
    }
}

/**
 * Remote access logs flow for a single remote access.
 */
class SingleRemoteAccessLogsFlow(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
) : KoinScopeComponent {
    companion object {
        val module: Module = scope
    }

    /**
     * Fixed scope id, so every instance gets or reuses the same scope rather than making a new
     * one.
     */
    override val scope by lazy {
        getKoin().getOrCreateScope<SingleRemoteAccessLogsFlow>(scopeId = Scopes.SINGLE_REMOTE_ACCESS_LOGS.name)
    }

    private var popped = false

    fun start(access: RemoteAccessModel) {
        crashlytics.log("SingleRemoteAccessLogsFlow: start")

        // allowOverride lets a later start replace the access and OnBack already declared in this
        // scope instead of failing.
        scope.declare(
            instance = access,
            secondaryTypes = emptyList(),
            qualifier = null,
            allowOverride = true,
        )
        // Pops the screen and closes the scope only once, even on repeated back events
        scope.declare(
            instance = OnBack {
                if (popped) return@OnBack
                popped = true
                crashlytics.log("SingleRemoteAccessLogsFlow: onBack")
                navigator.pop()
                scope.close()
            },
            secondaryTypes = emptyList(),
            qualifier = null,
            allowOverride = true,
        )

        // Resolved only after both declarations, so the screen can get the access and OnBack from
        // this scope.
        navigator.push(scope.get<RemoteAccessLogsScreen>())
    }
}
