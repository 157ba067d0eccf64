/*
 * Builds a Koin module that turns one ScreenFactory supplied by the caller into injectable
 * singletons, one per screen factory type. The supplied instance is registered first. Each single
 * declared here resolves it through get and calls one of its methods, so each screen factory is
 * created only on first injection and then reused. Groups of related screens are registered by
 * helper functions called inside the same module block.
 */
package com.renvozo.rms.composition.di.screen

import com.renvozo.rms.composition.di.screen.components.companyScreenFactories
import com.renvozo.rms.composition.di.screen.components.deviceScreenFactories
import com.renvozo.rms.composition.di.screen.components.fileScreenFactories
import com.renvozo.rms.composition.di.screen.components.mainScreenFactories
import com.renvozo.rms.composition.di.screen.components.remoteAccessScreenFactories
import com.renvozo.rms.composition.di.screen.components.reportScreenFactories
import com.renvozo.rms.composition.di.screen.components.tagScreenFactories
import com.renvozo.rms.composition.di.screen.components.taskManagerScreenFactories
import com.renvozo.rms.composition.di.screen.components.userScreenFactories
import com.renvozo.rms.composition.di.screen.components.vpnScreenFactories
import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreenFactory
import com.renvozo.rms.composition.navigation.screens.confirm_items_deletion.ConfirmItemsDeletionScreenFactory
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreenFactory
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreenFactory
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreenFactory
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreenFactory
import com.renvozo.rms.composition.navigation.screens.rms_connect.RMSConnectScreenFactory
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreenFactory
import org.koin.dsl.module

/**
 * The returned module captures this factory, so whatever instance is passed here backs every
 * screen factory resolved from it.
 */
internal fun screenFactoryModule(factory: ScreenFactory) = module {
    // This is registered under the ScreenFactory type so the definitions below can look it up with
    // get<ScreenFactory>().
    single<ScreenFactory> { factory }

    // Koin resolves singles lazily, so authentication() runs only when an
    // AuthenticationScreenFactory is first requested, and its result is then kept as a singleton.
    single<AuthenticationScreenFactory> { get<ScreenFactory>().authentication() }
    single<MainScreenFactory> { get<ScreenFactory>().main() }

    // These helpers add definitions for each feature area to this module. Their position in the
    // block does not change how lookups work, because resolution happens at injection time.
    mainScreenFactories()

    deviceScreenFactories()
    tagScreenFactories()
    remoteAccessScreenFactories()
    reportScreenFactories()
    vpnScreenFactories()
    userScreenFactories()
    companyScreenFactories()
    fileScreenFactories()
    taskManagerScreenFactories()

    // As above, each shared screen factory type is bound to its matching ScreenFactory method, for
    // example connect() for RMSConnectScreenFactory.
    single<RMSConnectScreenFactory> { get<ScreenFactory>().connect() }
    single<NotificationsScreenFactory> { get<ScreenFactory>().notifications() }
    single<ProfileScreenFactory> { get<ScreenFactory>().profile() }
    single<FiltersScreenFactory> { get<ScreenFactory>().filters() }
    single<SelectionScreenFactory> { get<ScreenFactory>().selection() }
    single<ScreenBroadcastScreenFactory> { get<ScreenFactory>().screenBroadcast() }
    single<ConfirmItemsDeletionScreenFactory> { get<ScreenFactory>().confirmDeletion() }
}
