/*
 * Starts the device site blocking flow by logging and then pushing the screen resolved from a Koin
 * scope whose id is Scopes.DEVICE_SITE_BLOCKING.name. The scope is created or reused on first
 * access, and the delegate closes it on back.
 */
package com.renvozo.rms.composition.navigation.flow.device.site_blocking

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreen
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Flow for Device Site Blocking feature
 */
class DeviceSiteBlockingFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    fun start() {
        crashlytics.log("DeviceSiteBlockingFlow: start")
        navigator.push(screen = scope.get<DeviceSiteBlockingScreen>())
    }

    /**
     * Lazy, so no scope exists until its first read; getOrCreateScope reuses an open scope with
     * the same id.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<DeviceSiteBlockingFlow>(Scopes.DEVICE_SITE_BLOCKING.name) }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    companion object {

        /**
         * Refers to the package-level scope module, because the companion cannot reach the
         * instance property of that name.
         */
        val module = scope
    }
}
