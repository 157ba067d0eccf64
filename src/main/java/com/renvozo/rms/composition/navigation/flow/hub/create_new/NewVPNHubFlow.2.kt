package com.renvozo.rms.composition.navigation.flow.hub.create_new

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.newvpnhub.CreateVPNHub
import com.renvozo.features.newvpnhub.CreateVPNQuickConnect
import com.renvozo.features.newvpnhub.GetVPNZones
import com.renvozo.features.newvpnhub.NewVPNHubDelegate
import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.rms.composition.features.filter.usecase.vpn.DefaultGetTagsFilterValuesForNewVPN
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetTagsFilterValuesForNewVPN
import com.renvozo.rms.composition.features.hub.usecase.DefaultCreateVPNHub
import com.renvozo.rms.composition.features.hub.usecase.DefaultCreateVPNQuickConnect
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetVPNZones
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreen
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreenFactory
import org.koin.dsl.module

/**
 * These definitions exist only while a NewVPNHubFlow scope is open and are dropped with it.
 */
private val scope = module {
  scope<NewVPNHubFlow> {
    // Resolution fails here unless the scope can supply a VPNType and an OnHubCreatedCallback.
    scoped<CreateNewVPNHubScreen> {
      CreateNewVPNHubScreen(
        type = get<VPNType>(),
        onHubCreated = get<OnHubCreatedCallback>().callback,
        screenScope = this,
        screenFactory = get<CreateNewVPNHubScreenFactory>()
      )
    }

    // Scoped, so every view model built in this flow shares one delegate.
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

    // A factory builds a new view model on each request, with its own pop-up controller, while the
    // use cases and delegate it receives stay shared within the scope.
    factory<NewVPNHubViewModel> {
      NewVPNHubViewModel(
        type = get<VPNType>(),
        onHubCreated = get<OnHubCreatedCallback>().callback,
        getVpnZones = get(),
        createVPNHub = get(),
        createVPNQuickConnect = get(),
        alerts = get(),
        popUpController = DefaultPopUpController(),
        delegate = get()
      )
    }
  }
}
