/*
 * Translates user actions from a VPN hubs list into navigation. Each handler first logs a
 * Crashlytics breadcrumb, then either pushes a modal onto the navigator or starts a flow resolved
 * through Koin, passing the caller's callback along. Use cases, ModalDelegate and HubActionsModal
 * come from the injected scope, while flows, factories and the Navigator used for closing come
 * from the global Koin context via get(). Edit modals close themselves before reporting the new
 * value, so callers receive results only after the modal is gone.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.vpn_hubs

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.features.vpnhubs.list.VPNHubsDelegate
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.hub.usecase.EditHubDescriptionUseCase
import com.renvozo.rms.composition.features.hub.usecase.EditHubNameUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_new.NewVPNHubFlow
import com.renvozo.rms.composition.navigation.flow.hub.details.HubDetailsFlow
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.full_list.FullList
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModal
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModal
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModal
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModalFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The navigator pushes and closes modals, the scope supplies the scoped modal dependencies, and
 * filterStoreObservableCache is handed to FiltersFlow as its cache override.
 */
class DefaultVPNHubsDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache
) : VPNHubsDelegate, KoinComponent {

    /**
     * HubsType is mapped to VPNType before starting, and the created VPNType is mapped back for
     * onCreated; for example QUICK_CONNECT goes to VPNType.QUICK_CONNECT and returns as
     * HubsType.QUICK_CONNECT. Both `when` expressions are exhaustive, so a new enum value on
     * either side stops this from compiling until it is mapped.
     */
    override fun onNewVPNHub(type: HubsType, onCreated: (HubsType) -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onNewVPNHub")
        get<NewVPNHubFlow>().start(when(type) {
            HubsType.HUBS -> VPNType.HUB
            HubsType.QUICK_CONNECT -> VPNType.QUICK_CONNECT
        }) {
            crashlytics.log("MainFlow: vpnHubsDelegate: onNewVPNHub: onCreated callback")
            onCreated(when(it) {
                VPNType.HUB -> HubsType.HUBS
                VPNType.QUICK_CONNECT -> HubsType.QUICK_CONNECT
            })
        }
    }

    override fun onHubActions(hub: Hub, onEnable: () -> Unit, onDisable: () -> Unit, onRestart: () -> Unit, onRemove: () -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions (hubId: ${hub.id})")
        // Each action in this object logs its own breadcrumb before forwarding. Closing is not
        // routed to the caller; it closes through a Navigator resolved from Koin.
        val hubActionsDelegate = object : HubActionsDelegate {
            override fun onEnable() {
                crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions: hubActionsDelegate: onEnable")
                onEnable()
            }

            override fun onDisable() {
                crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions: hubActionsDelegate: onDisable")
                onDisable()
            }

            override fun onRestart() {
                crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions: hubActionsDelegate: onRestart")
                onRestart()
            }

            override fun onRemove() {
                crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions: hubActionsDelegate: onRemove")
                onRemove()
            }

            override fun onClose() {
                crashlytics.log("MainFlow: vpnHubsDelegate: onHubActions: hubActionsDelegate: onClose")
                get<Navigator>().close()
            }
        }
        // The modal is resolved from the scope with its config and delegate passed as Koin
        // parameters. The online flag is true only for Hub.Status.ONLINE, so every other status is
        // shown as not online.
        navigator.push(scope.get<HubActionsModal> {
            parametersOf(
                HubConfigForActions(
                    hub.id,
                    hub.name.toUI(),
                    hub.status == Hub.Status.ONLINE,
                    hub.isQuick,
                    hub.endTime
                ),
                hubActionsDelegate
            )
        })
    }

    /**
     * The hub's current description is the field's starting value. The scoped
     * EditHubDescriptionUseCase performs the edit for hub.id.
     */
    override fun onEditHubDescription(hub: Hub, onUpdated: (String) -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onEditHubDescription (hubId: ${hub.id})")
        // onUpdated closes the modal first and only then forwards the saved text to the caller.
        val configuration = EditFieldConfiguration(
            initialValue = hub.description.value,
            objectId = hub.id,
            editField = scope.get<EditHubDescriptionUseCase>(),
            onUpdated = {
                navigator.close()
                onUpdated(it)
            }
        )
        // MULTILINE lets the description span several lines, unlike the single-line name editor
        // below.
        navigator.push(
            EditFieldModal(
                title = "Edit description",
                fieldLabel = "Description",
                type = FieldType.MULTILINE,
                configuration = configuration,
                factory = get<EditFieldModalFactory>(),
                delegate = scope.get<ModalDelegate>()
            )
        )
    }

    /**
     * Builds a tag filter in which every current tag starts selected. Ids travel as strings, so
     * tag 7 becomes "7" here and is turned back into 7 when the result is read.
     */
    override fun onEditHubTags(tags: List<Hub.Tag>, onSelected: (List<Hub.Tag>) -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onEditHubTags")
        val filter = RMSFilters.tag(tags.map {
            InitialFilterValue(
                id = it.id.toString(),
                name = it.name,
                selected = true
            )
        })

        get<SelectionFlow>().start(filterModel = filter) {
            // The selection is read from the filter after the flow finishes, so the result is
            // whatever the flow left selected, not the original list. Each id is parsed with
            // toInt, which throws on a non-numeric id.
            onSelected(filter.selected.value.map { Hub.Tag(it.id.toInt(), it.name) })
        }
    }

    /**
     * Mirrors the description editor, but starts from hub.name.value, uses EditHubNameUseCase and
     * a SINGLE_LINE field.
     */
    override fun onEditHubName(hub: Hub, onUpdated: (String) -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onEditHubName (hubId: ${hub.id})")
        val configuration = EditFieldConfiguration(
            initialValue = hub.name.value,
            objectId = hub.id,
            editField = scope.get<EditHubNameUseCase>(),
            onUpdated = {
                navigator.close()
                onUpdated(it)
            }
        )
        navigator.push(
            EditFieldModal(
                title = "Edit name",
                fieldLabel = "Name",
                type = FieldType.SINGLE_LINE,
                configuration = configuration,
                factory = get<EditFieldModalFactory>(),
                delegate = scope.get<ModalDelegate>()
            )
        )
    }

    override fun onHubDetails(hub: Hub, onBacked: () -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onHubDetails (hubId: ${hub.id})")
        // Linking the flow's scope to this one lets it resolve definitions from this scope; this
        // has to happen before start so those dependencies are reachable while the flow runs.
        get<HubDetailsFlow>().scope.linkTo(scope)
        get<HubDetailsFlow>().start(hub, onBacked)
    }

    override fun onHubTags(hub: Hub) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onHubTags (hubId: ${hub.id})")
        // A read-only chip list of the hub's tag names; there is no callback because nothing is
        // edited.
        navigator.push(
            FullListModal(
                FullList(
                    title = "Hub tags",
                    items = hub.tags.map { it.name },
                    type = FullList.Type.CHIP
                )
            )
        )
    }

    override fun onFilter() {
        crashlytics.log("MainFlow: vpnHubsDelegate: onFilter")
        // Passing the shared cache lets the filters flow work on the same filter state this list
        // observes rather than a separate cache.
        get<FiltersFlow>().start(
            cacheOverride = filterStoreObservableCache,
            title = FiltersTitle("VPN Hub filters")
        )
    }

    override fun onSelectDuration(onSelected: (Int) -> Unit) {
        crashlytics.log("MainFlow: vpnHubsDelegate: onSelectDuration")
        // The caller receives only the Int value of the chosen duration. Closing goes through a
        // Navigator resolved from Koin, not the injected one.
        navigator.push(SelectDurationModal(
            factory = get<SelectDurationModalFactory>(),
            title = "Select duration",
            description = "Select a time duration during which the quick hub will remain active (minimum 5 minutes, maximum 24 hours).",
            action = "Start",
            onClose = {
                get<Navigator>().close()
            },
            onSelected = { onSelected(it.value) }
        ))
    }

    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: vpnHubsDelegate: onOpenDrawer")
        // Opening the drawer needs no result, so nothing is passed back to the caller.
        navigator.openDrawer()
    }
}
