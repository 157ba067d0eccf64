/*
 * Runs the pending device updates flow inside its own Koin scope: start pushes the scoped screen,
 * whose view model gets a delegate that pops it and closes this scope on back.
 */
package com.renvozo.rms.composition.navigation.flow.device.pending_updates

import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesDelegate
import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.pending_updates.PendingDeviceUpdatesScreen
import com.renvozo.rms.composition.navigation.screens.device.pending_updates.PendingDeviceUpdatesScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.dsl.module

class PendingDeviceUpdatesFlow(private val navigator: Navigator) : KoinScopeComponent {
    /**
     * Lazy, so the scope is created or fetched by a fixed id on first use; a second flow reuses an
     * open scope with that id.
     */
    override val scope: Scope by lazy {
        val scopeQualifier = Scopes.PENDING_DEVICE_UPDATES.name
        getKoin().getOrCreateScope<PendingDeviceUpdatesFlow>(scopeQualifier)
    }

    @Deprecated(message = "not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start() {
        // Each start resolves the scoped screen, so repeated starts within one open scope push the
        // same screen instance.
        navigator.push(scope.get<PendingDeviceUpdatesScreen>())
    }

    companion object {
        val module = module {
            scope<PendingDeviceUpdatesFlow> {
                scoped<PendingDeviceUpdatesScreen> {
                    PendingDeviceUpdatesScreen(
                        get<PendingDeviceUpdatesScreenFactory>(),
                        get<PendingDeviceUpdatesViewModel>(),
                    )
                }

                scoped<PendingDeviceUpdatesDelegate> {
                    // Receives this scope so that back can close it, discarding the scoped screen
                    // and delegate.
                    DefaultPendingDeviceUpdatesDelegate(
                        this,
                        get<Navigator>(),
                    )
                }

                viewModel<PendingDeviceUpdatesViewModel> {
                    PendingDeviceUpdatesViewModel(get<PendingDeviceUpdatesDelegate>())
                }
            }
        }
    }
}
