package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreen

import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

internal class NewDynamicDNSFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
): KoinScopeComponent {
    /**
     * Looks up the NEW_DYNAMIC_DNS scope by id before creating it, so flow instances share one
     * scope while it stays open.
     */
    override val scope by lazy {
        val koin = getKoin()
        val id = Scopes.NEW_DYNAMIC_DNS.name
        val qualifier = TypeQualifier(NewDynamicDNSFlow::class)
        koin.scopeRegistry.getScopeOrNull(id) ?: koin.createScope(id, qualifier)
    }

    fun start() {
        crashlytics.log("NewDynamicDNSFlow: start")
        // The screen comes from this scope, so the scope's instances live until it is closed.
        navigator.push(scope.get<CreateNewDynamicDNSScreen>())
    }

    companion object {
        val module = scope
    }
}

/**
 * The empty block only registers the NewDynamicDNSFlow scope type.
 */
private val scope = module {
    scope<NewDynamicDNSFlow> {

    }
}
