/*
 * Starts the dynamic DNS list flow and declares its Koin scope. start pushes the scope's screen,
 * and the module wires the screen, actions modal, their delegates and view models inside that
 * scope. Closing the scope, which the list delegate does on back, releases the screen and delegate
 * together.
 */
package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.dynamicdns.DynamicDNSActionsDelegate
import com.renvozo.features.dynamicdns.DynamicDNSActionsViewModel
import com.renvozo.features.dynamicdns.DynamicDNSDelegate
import com.renvozo.features.dynamicdns.DynamicDNSViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.details.DefaultDynamicDNSActionsDelegate
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModal
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModalFactory
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list.DynamicDNSScreen
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list.DynamicDNSScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

class DynamicDNSFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses the existing dynamic DNS scope if one is already open
    override val scope: Scope by lazy { getKoin().getOrCreateScope<DynamicDNSFlow>(Scopes.DYNAMIC_DNS.name) }

    /**
     * While the scope stays open, repeat calls push the same screen instance, because the screen
     * is scoped.
     */
    fun start() {
        crashlytics.log("DynamicDNSFlow: start")
        navigator.push(scope.get<DynamicDNSScreen>())
    }

    companion object {
        val module: Module = module {
            scope<DynamicDNSFlow> {

                // One screen per scope; this is the flow scope itself, handed to the screen.
                scoped {
                    DynamicDNSScreen(
                        scope = this,
                        factory = get<DynamicDNSScreenFactory>(),
                    )
                }

                factory {
                    DynamicDNSActionsModal(
                        scope = this,
                        factory = get<DynamicDNSActionsModalFactory>(),
                    )
                }

                // Scoped so the list view model and the popped flag share one delegate for the
                // scope's lifetime.
                scoped<DynamicDNSDelegate> {
                    DefaultDynamicDNSDelegate(
                        crashlytics = get(),
                        scope = this,
                        navigator = get()
                    )
                }

                // A factory, so each actions view model gets a fresh actions delegate, which
                // receives no scope.
                factory<DynamicDNSActionsDelegate> {
                    DefaultDynamicDNSActionsDelegate(
                        crashlytics = get(),
                        navigator = get()
                    )
                }

                // get() here resolves the scoped DynamicDNSDelegate, while on the next line it
                // builds a new DynamicDNSActionsDelegate.
                factory { DynamicDNSViewModel(delegate = get()) }
                factory { DynamicDNSActionsViewModel(delegate = get()) }

            }
        }
    }

}
