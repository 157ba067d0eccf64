/*
 * Koin module that builds the dependency graph for a NewDHCPOptionFlow scope: the screen, the
 * navigation delegate, the hub DHCP option use case and the view model. Each binding resolves its
 * collaborators through get() on the same scope. The delegate and the use case are scoped, so
 * every consumer in the flow receives those shared instances.
 */
@file:JvmName("NewDHCPOptionFlowKt")

package com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.newdhcpoption.CreateHubDHCPOption
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.features.newdhcpoption.NewDHCPOptionDelegate
import com.renvozo.rms.composition.features.hub.usecase.DefaultCreateHubDHCPOption
import com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option.CreateNewDHCPOption
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
   // Each scoped binding below yields one instance per NewDHCPOptionFlow scope, released when that
   // scope closes.
   scope<NewDHCPOptionFlow> {
      scoped<CreateNewDHCPOption> {
         CreateNewDHCPOption(
            scope = this,
            factory = this.get()
         )
      }

      scoped<NewDHCPOptionDelegate> {
         DefaultNewDHCPOptionDelegate(
            scope = this,
            navigator = this.get(),
            crashlytics = this.get()
         )
      }

      scoped<CreateHubDHCPOption> {
         DefaultCreateHubDHCPOption(
            vpnDHCPService = this.get()
         )
      }

      // The view model is created anew on every request within the flow scope
      factory<CreateNewDHCPOptionViewModel> {
         // HubIdForDHCP and OnDHCPCreated must be resolvable from this scope, or Koin throws while
         // building; each view model owns a new DefaultPopUpController.
         CreateNewDHCPOptionViewModel(
            hubId = this.get<HubIdForDHCP>().value,
            onCreated = this.get<OnDHCPCreated>().callback,
            createDHCPOption = this.get(),
            popUpController = DefaultPopUpController(),
            delegate = this.get()
         )
      }
   }
}
