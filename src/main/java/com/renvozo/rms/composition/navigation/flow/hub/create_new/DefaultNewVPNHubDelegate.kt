/*
 * Routes requests from the new VPN hub screen to other navigation flows and turns their results
 * back into the hub's own types. Each handler logs a Crashlytics breadcrumb, starts a flow
 * resolved through Koin and passes the mapped result to the caller's callback. onBack pops the
 * navigator and closes the injected scope. Tag selection resolves its use case from that scope, so
 * it has to run before onBack closes it.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newvpnhub.NewVPNHubDelegate
import com.renvozo.features.newvpnhub.SelectedDeviceEndpoint
import com.renvozo.features.newvpnhub.SelectedTag
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.features.select_location.Location
import com.renvozo.features.select_location.SelectionType
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetTagsFilterValuesForNewVPN
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device.AddVPNDeviceFlow
import com.renvozo.rms.composition.navigation.flow.select_location.SelectLocationFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

internal class DefaultNewVPNHubDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : NewVPNHubDelegate, KoinComponent {

    /**
     * Set by the first onBack so later calls return at once; without it a repeated back would pop
     * a second screen and close the scope again.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onSelectLocation(
        locations: List<Zone>,
        initiallySelected: Zone?,
        onSelected: (Zone) -> Unit
    ) {
        // Zone ids become strings for Location, and onSelected turns them back with toInt, so zone
        // 42 travels as "42" and is matched to zone 42 again.
        fun Zone.toLocation(): Location = Location(
            id = this.id.toString(),
            latitude = this@toLocation.latitude,
            longitude = this@toLocation.longitude,
            name = this@toLocation.name
        )

        crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onSelectLocation")
        get<SelectLocationFlow>()
            .start(
                SelectionType(
                    onSelected = { selected ->
                        crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onSelectLocation: onSelected (id = ${selected.id})")
                        val zone = locations.first { it.id == selected.id.toInt() }
                        onSelected(zone)
                    },
                    locations = locations.map { it.toLocation() },
                    initiallySelected = (initiallySelected ?: locations.first()).toLocation()
                )
            )
    }

    override fun onAddVPNDevice(onSelected: (List<SelectedDeviceEndpoint>) -> Unit) {
        crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onAddVPNDevice")
        get<AddVPNDeviceFlow>()
            .start { result ->
                crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onAddVPNDevice: onSelected (count = ${result.size})")
                onSelected(
                    result.map {
                        // The result's clientId becomes deviceId; the other fields carry over
                        // under the same names.
                        SelectedDeviceEndpoint(
                            deviceId = it.clientId,
                            deviceName = it.deviceName,
                            name = it.name,
                            ip = it.ip
                        )
                    }
                )
            }
    }

    override fun onSelectTags(
        current: List<SelectedTag>,
        onApplied: (List<SelectedTag>) -> Unit
    ) {
        crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onSelectTags")
        // Every current tag enters the filter marked selected, with its id as a string, so the
        // picker opens with the hub's existing choice ticked.
        val filter = RMSFilters.tag(
            initialValues = current.map { tag ->
                InitialFilterValue(
                    id = tag.id.toString(),
                    name = tag.name,
                    selected = true
                )
            },
            useCase = scope.get<GetTagsFilterValuesForNewVPN>()
        )
        get<SelectionFlow>()
            .start(filter) {
                // The callback reads the chosen tags from this filter's selected state rather than
                // from a parameter, so it depends on the same filter instance being passed to
                // start.
                crashlytics.log("NewVPNHubFlow: newVPNHubDelegate: onSelectTags: onApplied (count = ${filter.selected.value.size})")
                onApplied(
                    filter.selected.value.map { tag ->
                        SelectedTag(id = tag.id.toInt(), name = tag.name, description = tag.description)
                    }
                )
            }
    }
}
