/*
 * Starts the new dynamic DNS creation flow by pushing a screen resolved from a Koin scope that is
 * shared by id. The module gives that scope one screen and one delegate. Each view model request
 * gets a new instance wired to that same delegate. The delegate receives the scope and closes it
 * on back, which ends the flow's scoped instances.
 */
package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel
import com.renvozo.features.newdynamicdns.NewDynamicDNSDelegate
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreen
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreenFactory

import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

internal class NewDynamicDNSFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
): KoinScopeComponent {
    /**
     * Reuses the open NEW_DYNAMIC_DNS scope if there is one, otherwise creates one with this
     * class's qualifier. The value is cached on first access.
     */
    override val scope by lazy {
        val koin = getKoin()
        val id = Scopes.NEW_DYNAMIC_DNS.name
        val qualifier = TypeQualifier(NewDynamicDNSFlow::class)
        koin.getScopeOrNull(id) ?: koin.createScope(id, qualifier)
    }

    fun start() {
        crashlytics.log("NewDynamicDNSFlow: start")
        navigator.push(scope.get<CreateNewDynamicDNSScreen>())
    }

    companion object {
        val module = scope
    }
}

private val scope = module {
    scope<NewDynamicDNSFlow> {
        scoped {
            CreateNewDynamicDNSScreen(
                scope = this,
                factory = get<CreateNewDynamicDNSScreenFactory>(),
            )
        }

        scoped<NewDynamicDNSDelegate> {
            DefaultNewDynamicDNSDelegate(
                crashlytics = get(),
                scope = this,
                navigator = get(),
            )
        }

        factory {
            CreateNewDynamicDNSViewModel(
                delegate = get(),
            )
        }
    }
}
