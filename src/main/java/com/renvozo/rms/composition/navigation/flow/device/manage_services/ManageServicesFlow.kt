package com.renvozo.rms.composition.navigation.flow.device.manage_services

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.manage_services.ManageServiceDevice
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class ManageServicesFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * A fixed scope id means a later start, before the delegate closes this scope, gets the same
     * scope back.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            scopeId = Scopes.MANAGE_SERVICES.name,
            qualifier = TypeQualifier(ManageServicesFlow::class),
        )
    }

    fun start(
        devices: List<ManageServiceDevice>,
        onUpdated: () -> Unit,
    ) {
        crashlytics.log("ManageServicesFlow: start")
        // Both instances must be declared before the screen is resolved below, since it is built
        // from this scope.
        scope.declare(
            instance = DevicesForManagement(devices),
        )
        scope.declare(
            instance = OnServicesUpdatedCallback(
                onServicesUpdated = {
                    crashlytics.log("ManageServicesFlow: start: onServicesUpdatedCallback")
                    onUpdated()
                },
            ),
        )

        val screen = scope.get<ManageServicesScreen>()
        navigator.push(screen)
    }

    companion object {

        val module = scope
    }
}
