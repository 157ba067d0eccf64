/*
 * Wires the device events feature into Koin and starts it: the module keeps one screen and one
 * delegate per DeviceEventsFlow scope and builds a fresh view model on each request. start() takes
 * the screen from the flow's lazily opened scope and pushes it; the delegate closes that scope on
 * back.
 */
package com.renvozo.rms.composition.navigation.flow.device.events

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.deviceevents.DeviceEventsDelegate
import com.renvozo.features.deviceevents.DeviceEventsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.events.DeviceEventsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal val scope = module {
    scope<DeviceEventsFlow> {
        scoped { DeviceEventsScreen(this, get()) }
        scoped<DeviceEventsDelegate> { DefaultDeviceEventsDelegate(scope = this, navigator = get(), crashlytics = get()) }
        // factory rather than scoped, so every get() returns a new view model.
        factory { DeviceEventsViewModel(get()) }
    }
}

class DeviceEventsFlow(private val navigator: Navigator, private val crashlytics: Crashlytics) : KoinScopeComponent {
    companion object {
        val module = scope
    }

    /**
     * getOrCreateScope reuses an open scope with this id, so repeated lookups share one screen and
     * delegate.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope(Scopes.DEVICE_EVENTS.name, TypeQualifier(DeviceEventsFlow::class)) }

    fun start() {
        crashlytics.log("DeviceEventsFlow: start")
        navigator.push(scope.get<DeviceEventsScreen>())
    }
}
