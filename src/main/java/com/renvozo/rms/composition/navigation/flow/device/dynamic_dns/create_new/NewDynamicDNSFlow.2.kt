package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new

import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel
import com.renvozo.features.newdynamicdns.NewDynamicDNSDelegate
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreen
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreenFactory

import org.koin.dsl.module

private val scope = module {
    // Definitions here live only as long as one NewDynamicDNSFlow scope, so the screen and
    // delegate are dropped with it.
    scope<NewDynamicDNSFlow> {
        scoped {
            CreateNewDynamicDNSScreen(
                scope = this,
                screenFactory = get<CreateNewDynamicDNSScreenFactory>(),
            )
        }

        scoped<NewDynamicDNSDelegate> {
            DefaultNewDynamicDNSDelegate(
                crashlytics = get(),
                scope = this,
                navigator = get(),
            )
        }

        // A factory builds a fresh view model on every request, while each shares the one scoped
        // screen and delegate of its flow.
        factory {
            CreateNewDynamicDNSViewModel(
                navDelegate = get(),
            )
        }
    }
}
