/*
 * Wires navigation into Koin: modal, drawer and alert state holders feed controllers and
 * coordinators, and the Navigator combines the Android navigator with the alert and drawer
 * controllers. Every binding is a single, so each type resolves to one shared instance.
 */
package com.renvozo.rms.composition.di

import com.renvozo.alerts.Alert
import com.renvozo.rms.composition.navigation.AndroidAppNavigator
import com.renvozo.rms.composition.navigation.AndroidNavigator
import com.renvozo.rms.composition.navigation.PlatformNavigator
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.rms.composition.navigation.controllers.alert.AlertControllerAdapter
import com.renvozo.rms.composition.navigation.controllers.alert.AlertCoordinator
import com.renvozo.rms.composition.navigation.controllers.alert.AlertState
import com.renvozo.rms.composition.navigation.controllers.alert.AlertStateAdapter
import com.renvozo.rms.composition.navigation.controllers.drawer.DefaultDrawerController
import com.renvozo.rms.composition.navigation.controllers.drawer.DefaultDrawerCoordinator
import com.renvozo.rms.composition.navigation.controllers.drawer.DrawerController
import com.renvozo.rms.composition.navigation.controllers.drawer.DrawerCoordinator
import com.renvozo.rms.composition.navigation.controllers.modal.ModalState
import com.renvozo.rms.composition.navigation.controllers.modal.ModalStateAdapter
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.dsl.module

/**
 * Koin resolves each get() when an instance is first built, so declaration order here does not
 * matter.
 */
val navigationModule = module {
    single<ModalState> { ModalStateAdapter() }
    single<DrawerController> { DefaultDrawerController() }
    // Gets the same DrawerController instance as PlatformNavigator, so both act on one drawer.
    single<DrawerCoordinator> { DefaultDrawerCoordinator(get<DrawerController>()) }
    single<AlertState> { AlertStateAdapter() }
    single<AlertController> { AlertControllerAdapter(get<AlertState>()) }
    // Alerts raised through this coordinator and through the Navigator share one AlertController
    // and AlertState.
    single<Alert.Coordinator> { AlertCoordinator(get<AlertController>()) }
    single<AndroidNavigator> { AndroidAppNavigator(get<ModalState>()) }
    // The first request for Navigator also builds any of its three dependencies not yet created.
    single<Navigator> {
        PlatformNavigator(
            get<AndroidNavigator>(),
            get<AlertController>(),
            get<DrawerController>()
        )
    }
}
