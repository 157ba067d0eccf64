/*
 * Registers the app's navigation flows with Koin so each flow can be injected with its
 * dependencies. Every flow is declared with `factory`, so each request builds a new instance and
 * no flow state is shared between the places that inject it. Most flows are declared here
 * directly, while feature groups add theirs through extension functions called on the same module.
 */
package com.renvozo.rms.composition.di.flow

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.flow.components.companyFlows
import com.renvozo.rms.composition.di.flow.components.deviceFlows
import com.renvozo.rms.composition.di.flow.components.fileFlows
import com.renvozo.rms.composition.di.flow.components.remoteAccessFlows
import com.renvozo.rms.composition.di.flow.components.reportFlows
import com.renvozo.rms.composition.di.flow.components.tagFlows
import com.renvozo.rms.composition.di.flow.components.taskManagerFlows
import com.renvozo.rms.composition.di.flow.components.userFlows
import com.renvozo.rms.composition.di.flow.components.vpnFlows
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.RootFlow
import com.renvozo.rms.composition.navigation.flow.authentication.AuthenticationFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.main.MainFlow
import com.renvozo.rms.composition.navigation.flow.notification.list.NotificationsFlow
import com.renvozo.rms.composition.navigation.flow.profile.ProfileFlow
import com.renvozo.rms.composition.navigation.flow.rms_connect.ScreenBroadcastFlow
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.socket.io.temp.SocketFactory
import org.koin.dsl.module

@Suppress("LongMethod")
val flowModule = module {

    // Unlike the other flows, RootFlow takes no Navigator and instead needs StoreManager and
    // SocketFactory. Each of these types must be bound somewhere in the Koin graph, or resolving
    // RootFlow fails when `get` is called.
    factory<RootFlow> { RootFlow(get<StoreManager>(), get<Crashlytics>(), get<SocketFactory>()) }

    factory<AuthenticationFlow> { AuthenticationFlow(get<Navigator>(), get<Crashlytics>()) }

    factory<MainFlow> { MainFlow(get<Navigator>(), get<Crashlytics>()) }

    // Each call runs with this module as its receiver, so the group's definitions are added to
    // flowModule itself rather than to a separate module.
    deviceFlows()
    remoteAccessFlows()
    tagFlows()
    reportFlows()
    vpnFlows()
    userFlows()
    companyFlows()
    fileFlows()
    taskManagerFlows()

    // ProfileFlow and ScreenBroadcastFlow receive only the Navigator, without Crashlytics.
    factory<ProfileFlow> { ProfileFlow(get<Navigator>()) }

    factory<NotificationsFlow> { NotificationsFlow(get<Navigator>(), get<Crashlytics>()) }

    factory<ScreenBroadcastFlow> { ScreenBroadcastFlow(get<Navigator>()) }

    factory<FiltersFlow> { FiltersFlow(get<Navigator>(), get<Crashlytics>()) }

    factory<SelectionFlow> { SelectionFlow(get<Navigator>(), get<Crashlytics>()) }
}
