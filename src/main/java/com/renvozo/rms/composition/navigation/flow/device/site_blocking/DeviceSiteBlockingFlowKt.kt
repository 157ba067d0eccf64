/*
 * Declares the Koin definitions held in the DeviceSiteBlockingFlow scope. The screen and the
 * delegate are scoped, with one instance per scope. The view model is built on that shared
 * delegate. The view model and both modals are factories, rebuilt on every get. Factories,
 * Crashlytics, Navigator and ModalDelegate are resolved by type from definitions not declared
 * here.
 */
@file:JvmName("DeviceSiteBlockingFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.site_blocking

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingDelegate
import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModal
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModalFactory
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModal
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModalFactory
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreen
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreenFactory
import org.koin.dsl.module

internal val scope = module {
    scope<DeviceSiteBlockingFlow> {
        scoped { DeviceSiteBlockingScreen(scope = this, factory = get<DeviceSiteBlockingScreenFactory>()) }
        scoped<DeviceSiteBlockingDelegate> {
            // Receives the enclosing Scope itself, which lets it resolve the modals and close this
            // scope on back.
            DefaultDeviceSiteBlockingDelegate(crashlytics = get<Crashlytics>(), scope = this, navigator = get<Navigator>(),)
        }
        factory { DeviceSiteBlockingViewModel(delegate = get<DeviceSiteBlockingDelegate>()) }
        //modals
        factory {
            // Built fresh on each get, so every onSettings push gets a new modal instance.
            DeviceSiteBlockingSettingsModal(factory = get<DeviceSiteBlockingSettingsModalFactory>(), delegate = get<ModalDelegate>())
        }
        factory {
            CreateNewDeviceSiteBlockingRuleModal(factory = get<CreateNewDeviceSiteBlockingRuleModalFactory>(), delegate = get<ModalDelegate>())
        }
    }
}
