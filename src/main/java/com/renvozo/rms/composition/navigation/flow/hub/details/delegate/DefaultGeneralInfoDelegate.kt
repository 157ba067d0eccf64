/*
 * Handles actions from the hub general-info section. Name and description edits push an
 * EditFieldModal backed by an edit use case from the hub's Koin scope. Tag edits start a selection
 * flow seeded with the current tags, and active sessions start their own flow. Use cases and
 * ModalDelegate come from the hub scope, while the modal factory and flows come from the default
 * Koin context. In both field edits the wrapped onUpdated calls navigator.close() before
 * forwarding the new value to the view model.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.delegate

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.hub.usecase.EditHubDescriptionUseCase
import com.renvozo.rms.composition.features.hub.usecase.EditHubNameUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.hub.active_sessions.ActiveHubSessionsFlow
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

/**
 * scope serves the hub-bound use cases and ModalDelegate, and navigator pushes the edit modals and
 * closes them.
 */
internal class DefaultGeneralInfoDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinComponent, GeneralInfoViewModel.Delegate {
    override fun onEditName(id: Int, currentName: String, onUpdated: (String) -> Unit) {
        crashlytics.log("HubDetailsFlow: generalInfoDelegate: onEditName (hubId = $id)")

        // The modal saves through EditHubNameUseCase, with objectId set to the hub id. Its
        // onUpdated first closes the top navigator entry and only then forwards the new name.
        val modal = EditFieldModal(
            title = "Edit name",
            fieldLabel = "Name",
            type = FieldType.SINGLE_LINE,
            configuration = EditFieldConfiguration(
                initialValue = currentName,
                objectId = id,
                editField = scope.get<EditHubNameUseCase>(),
                onUpdated = {
                    navigator.close()

                    onUpdated.invoke(it)
                },
            ),
            factory = get<EditFieldModalFactory>(),
            delegate = scope.get<ModalDelegate>()
        )
        navigator.push(modal)
    }

    override fun onEditDescription(id: Int, currentValue: String, onUpdated: (String) -> Unit) {
        crashlytics.log("HubDetailsFlow: generalInfoDelegate: onEditDescription (hubId = $id)")

        // This follows onEditName but uses a MULTILINE field and EditHubDescriptionUseCase.
        val modal = EditFieldModal(
            title = "Edit description",
            fieldLabel = "Description",
            type = FieldType.MULTILINE,
            configuration = EditFieldConfiguration(
                initialValue = currentValue,
                objectId = id,
                editField = scope.get<EditHubDescriptionUseCase>(),
                onUpdated = {
                    navigator.close()

                    onUpdated.invoke(it)
                },
            ),
            factory = get<EditFieldModalFactory>(),
            delegate = scope.get<ModalDelegate>()
        )
        navigator.push(modal)
    }

    override fun onEditTags(tags: List<Hub.Tag>, onUpdated: (List<Hub.Tag>) -> Unit) {
        crashlytics.log("HubDetailsFlow: generalInfoDelegate: onEditTags")

        // Every current tag starts out selected, and its Int id becomes a String, so tag 12
        // becomes "12".
        val initial = tags.map {
            InitialFilterValue(
                id = it.id.toString(),
                name = it.name,
                selected = true
            )
        }
        // tag is called with RMSFilters as receiver, and the selection flow below reads the
        // selection from the resulting filter.
        val filter = with(RMSFilters) { tag(initial) }

        get<SelectionFlow>().start(
            filterModel = filter,
        ) {
            // The completion reads the filter's selection when the flow finishes and parses each
            // id back with toInt, so "12" becomes Hub.Tag(12, name). If nothing is selected,
            // onUpdated gets an empty list.
            val updated = filter.selected.value.map { Hub.Tag(id = it.id.toInt(), name = it.name) }
            onUpdated(updated)
        }
    }

    override fun onActiveSessions(hubId: Int) {
        crashlytics.log("HubDetailsFlow: generalInfoDelegate: onActiveSessions (hubId = $hubId)")

        // The hub id alone is handed to the active sessions flow.
        get<ActiveHubSessionsFlow>().start(hubId)
    }
}
