/*
 * Wires up and launches the screen flow for creating a VPN hub. NewVPNHubFlow opens or reuses a
 * named Koin scope, puts the chosen VPNType and a completion callback into it, then resolves
 * CreateNewVPNHubScreen from that scope and pushes it on the navigator. The file-level Koin
 * module, exposed through getModule, defines what that scope can build: the screen, the delegate,
 * the use cases and the view model, all reading the values that start declared.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.newvpnhub.CreateVPNHub
import com.renvozo.features.newvpnhub.CreateVPNQuickConnect
import com.renvozo.features.newvpnhub.GetVPNZones
import com.renvozo.features.newvpnhub.NewVPNHubDelegate
import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.rms.composition.features.filter.usecase.vpn.DefaultGetTagsFilterValuesForNewVPN
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetTagsFilterValuesForNewVPN
import com.renvozo.rms.composition.features.hub.usecase.DefaultCreateVPNHub
import com.renvozo.rms.composition.features.hub.usecase.DefaultCreateVPNQuickConnect
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetVPNZones
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreenFactory
import org.koin.dsl.module

/**
 * Owns the Koin scope for one hub-creation flow, and the module's definitions only resolve in that
 * scope because they are bound to the NewVPNHubFlow type qualifier.
 */
class NewVPNHubFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the flow scope if it is already open, otherwise opens it
    override val scope: Scope by lazy {
        getKoin().getScopeOrNull(Scopes.NEW_VPN_HUB.name)
            ?: getKoin().createScope(Scopes.NEW_VPN_HUB.name, TypeQualifier(NewVPNHubFlow::class))
    }

    companion object {

        /**
         * Refers to the file-level Koin module, not the instance scope property; it must be loaded
         * into Koin before start resolves anything from the scope.
         */
        private val module = scope

        fun getModule() = module
    }

    fun start(vpnType: VPNType, onCreated: (VPNType) -> Unit = {}) {
        crashlytics.log("NewVPNHubFlow: start")
        // Both declarations must come before the screen lookup, because the screen and view model
        // definitions fetch VPNType and OnHubCreatedCallback from this scope.
        scope.declare(vpnType)
        scope.declare(
            OnHubCreatedCallback {
                crashlytics.log("NewVPNHubFlow: start: onHubCreatedCallback")
                onCreated(it)
            }
        )

        navigator.push(scope.get<CreateNewVPNHubScreen>())
    }
}

private val scope = module {
  scope<NewVPNHubFlow> {
    // Scoped entries are built once per open scope and then reused for later lookups in that
    // scope.
    scoped<CreateNewVPNHubScreen> {
      CreateNewVPNHubScreen(
        vpnType = get<VPNType>(),
        onCreated = get<OnHubCreatedCallback>().callback,
        scope = this,
        factory = get<CreateNewVPNHubScreenFactory>()
      )
    }

    scoped<NewVPNHubDelegate> {
      DefaultNewVPNHubDelegate(
        scope = this,
        navigator = get(),
        crashlytics = get(),
      )
    }

    scoped<GetTagsFilterValuesForNewVPN> {
      DefaultGetTagsFilterValuesForNewVPN(
        tagService = get(),
      )
    }

    scoped<GetVPNZones> {
      DefaultGetVPNZones(
        vpnService = get(),
      )
    }

    scoped<CreateVPNHub> {
      DefaultCreateVPNHub(
        vpnService = get(),
      )
    }

    scoped<CreateVPNQuickConnect> {
      DefaultCreateVPNQuickConnect(
        vpnService = get(),
        storeManager = get(),
      )
    }

    // A factory definition, so each get builds a new view model, while the use cases and delegate
    // it receives are the shared scoped instances.
    factory<NewVPNHubViewModel> {
      NewVPNHubViewModel(
        initialType = get<VPNType>(),
        onCreated = get<OnHubCreatedCallback>().callback,
        getZones = get(),
        createVPNHub = get(),
        createVPNQuickConnect = get(),
        alert = get(),
        popUpController = DefaultPopUpController(),
        delegate = get()
      )
    }
  }
}
