/*
 * Starts the new-device-alert flow by resolving the create screen from a Koin scope for this class
 * and pushing it onto the navigator. The scope id is the name of Scopes.NEW_DEVICE_ALERT. The
 * companion exposes the module that declares what lives in that scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.alert.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.alert.create_new.CreateNewDeviceAlertScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class NewDeviceAlertFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the flow's scope if it is still open, otherwise creates it
    override val scope: Scope by lazy {

        val scopeName = Scopes.NEW_DEVICE_ALERT.name
        val scopeQualifier = TypeQualifier(NewDeviceAlertFlow::class)

        getKoin().let {
            it.getScopeOrNull(scopeName) ?: it.createScope(scopeName, scopeQualifier)
        }
    }

    fun start() {
        crashlytics.log("NewDeviceAlertFlow: start")
        // The lazy scope is looked up or created on the first start.
        navigator.push(scope.get<CreateNewDeviceAlertScreen>())
    }

    companion object {
        /**
         * Refers to the file-level scope module, not the instance property, since a companion has
         * no instance.
         */
        val module: Module = scope
    }
}
