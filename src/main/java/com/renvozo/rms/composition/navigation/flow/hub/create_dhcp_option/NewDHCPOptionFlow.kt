/*
 * Starts the new DHCP option flow by placing the hub id and a creation callback into a Koin scope,
 * then resolving the creation screen from that scope and pushing it onto the navigator. Both
 * values are declared before the screen is resolved, so they are already in the scope when it is
 * built.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newdhcpoption.NewDHCPOptionDelegate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option.CreateNewDHCPOption
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

class NewDHCPOptionFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
): KoinScopeComponent {

    /**
     * Looked up by a fixed id, so a still-open scope with that id is reused.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<NewDHCPOptionFlow>(Scopes.NEW_DHCP_OPTION.name)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start(hubId: Int, onCreated: (option: String) -> Unit) {
        crashlytics.log("NewDHCPOptionFlow: start (hubId = $hubId)")
        scope.declare(HubIdForDHCP(hubId))
        scope.declare(OnDHCPCreated { option: String ->
            crashlytics.log("NewDHCPOptionFlow: start (hubId = $hubId): onDHCPCreated callback")
            onCreated(option)
        })
        val createDHCPOption = scope.get<CreateNewDHCPOption>()
        navigator.push(createDHCPOption)
    }

    companion object {
        val module: Module = scope
    }
}
