/*
 * Handles navigation for the hub details screen: going back, opening the hub actions modal and
 * opening a duration picker. Back pops the navigator and closes the injected Koin scope, and the
 * actions modal is resolved from that same scope. Both modals are pushed onto the constructor
 * navigator but closed through a Navigator fetched from Koin when the close happens. Calls are
 * logged to crashlytics, with the hub id where one is known.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.delegate

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.HubDetailsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModal
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModal
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModalFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class DefaultHubDetailsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : HubDetailsDelegate, KoinComponent {

    // Ensures the flow is popped and its scope closed only once
    private var popped = false

    override fun onBack() {
        // Repeat back presses return here, so the navigator is popped once and the scope is closed
        // only once.
        if (popped) return
        popped = true
        crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onBack")
        navigator.pop()
        // The scope closes after the pop; onActions resolves its modal from this scope, so calling
        // onActions after onBack would resolve from a closed scope.
        scope.close()
    }

    override fun onActions(
        hub: Hub,
        onEnable: () -> Unit,
        onDisable: () -> Unit,
        onRestart: () -> Unit,
        onRemove: () -> Unit
    ) {
        crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id})")
        // Each action is logged with the hub id, then forwarded to the matching caller lambda;
        // onClose is the only one that navigates by itself.
        val delegate = object : HubActionsDelegate {
            override fun onEnable() {
                crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id}): hubActionsDelegate: onEnable")
                onEnable()
            }

            override fun onDisable() {
                crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id}): hubActionsDelegate: onDisable")
                onDisable()
            }

            override fun onRestart() {
                crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id}): hubActionsDelegate: onRestart")
                onRestart()
            }

            override fun onRemove() {
                crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id}): hubActionsDelegate: onRemove")
                onRemove()
            }

            override fun onClose() {
                crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onActions (hubId = ${hub.id}): hubActionsDelegate: onClose")
                get<Navigator>().close()
            }
        }
        // isOnline is true only for the ONLINE status, and every other status maps to false.
        val hubConfig = HubConfigForActions(
            id = hub.id,
            name = hub.name.toUI(),
            isOnline = hub.status == Hub.Status.ONLINE,
            isQuick = hub.isQuick,
            endTime = hub.endTime
        )
        // The hub config and the delegate are passed to the modal's Koin definition as parameters,
        // in this order.
        val modal = scope.get<HubActionsModal> {
            parametersOf(
                hubConfig,
                delegate,
            )
        }
        navigator.push(modal)
    }

    override fun onSelectDuration(
        onSelected: (duration: Int) -> Unit
    ) {
        crashlytics.log("HubDetailsFlow: hubDetailsDelegate: onSelectDuration")
        // onSelected passes the selection's value on as an Int; closing looks up a Navigator from
        // Koin on each close.
        val modal = SelectDurationModal(
            factory = get<SelectDurationModalFactory>(),
            title = "Select duration",
            description = "Select a time duration during which the quick hub will remain active (minimum 5 minutes, maximum 24 hours).",
            action = "Start",
            onClose = { get<Navigator>().close() },
            onSelected = { onSelected(it.value) }
        )
        navigator.push(modal)
    }
}
