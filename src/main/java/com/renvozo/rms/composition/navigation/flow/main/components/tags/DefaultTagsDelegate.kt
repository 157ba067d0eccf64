/*
 * Implements TagsDelegate by turning tag-screen actions into navigation: flows started from Koin,
 * modals pushed on the navigator, and results passed back through the caller's callbacks. Each
 * method first logs a crashlytics breadcrumb, most of them with the tag id. Flows come from the
 * global Koin context, while ModalDelegate comes from the injected scope. The tagged-devices
 * flow's scope is linked to that injected scope. Modals that forward an action call
 * navigator.close() before invoking the caller's callback, so the modal is closed before the
 * follow-up runs.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.tags

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.taggeddevicesmetrics.Tag
import com.renvozo.features.tags.TagModel
import com.renvozo.features.tags.TagsDelegate
import com.renvozo.rms.composition.features.tag.usecase.EditTagDescription
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.device.list.TaggedDevicesFlow
import com.renvozo.rms.composition.navigation.flow.tag.create_new.NewTagFlow
import com.renvozo.rms.composition.navigation.flow.tag.metrics.TaggedDevicesMetricsFlow
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.tag.details.TagDetailsDelegate
import com.renvozo.rms.composition.navigation.modals.tag.details.TagDetailsModal
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultTagsDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : TagsDelegate, KoinComponent {

    /**
     * The completion callback carries no value, so the caller learns only that a tag was created
     * and must reload anything it needs.
     */
    override fun onNewTag(onTagCreated: () -> Unit) {
        crashlytics.log("MainFlow: tagsDelegate: onNewTag")

        get<NewTagFlow>()
            .start {
                crashlytics.log("MainFlow: tagsDelegate: onTagCreated callback")

                onTagCreated()
            }
    }

    override fun onTaggedDevices(tag: TagModel) {
        crashlytics.log("MainFlow: tagsDelegate: onTaggedDevices (tagId = ${tag.id})")

        // Linking the flow's own Koin scope to this delegate's scope lets definitions missing from
        // the flow's scope be resolved from the injected one. Linking must happen before start,
        // because the flow may resolve dependencies there.
        get<TaggedDevicesFlow>()
            .also { it.scope.linkTo(scope) }
            .start(tag)
    }

    override fun onEditTagDescription(tag: TagModel, onUpdated: (String) -> Unit) {
        crashlytics.log("MainFlow: tagsDelegate: onEditTagDescription (tagId = ${tag.id})")

        // The field starts from the tag's current description, and EditTagDescription from Koin
        // performs the save. When the save reports a new value, the modal is closed first and the
        // caller then receives the updated string.
        navigator.push(
            EditFieldModal(
                title = "Edit description",
                fieldLabel = "Description",
                type = FieldType.MULTILINE,
                configuration = EditFieldConfiguration(
                    initialValue = tag.state.value.description.value,
                    objectId = tag.id,
                    editField = get<EditTagDescription>(),
                    onUpdated = {
                        navigator.close()
                        onUpdated(it)
                    },
                ),
                factory = get<EditFieldModalFactory>(),
                delegate = scope.get<ModalDelegate>(),
            )
        )
    }

    override fun onTaggedDevicesMetrics(tag: TagModel) {
        crashlytics.log("MainFlow: tagsDelegate: onTaggedDevicesMetrics (tagId = ${tag.id})")

        // The metrics flow receives a plain Tag built from the id and the title, which is read
        // once when this method runs.
        get<TaggedDevicesMetricsFlow>()
            .start(
                tag = Tag(
                    id = tag.id,
                    name = tag.state.value.title
                )
            )
    }

    override fun onTagDetails(
        tag: TagModel,
        onEditDescription: () -> Unit,
        onTaggedDevices: () -> Unit,
        onMetrics: () -> Unit,
        onRemove: () -> Unit,
    ) {
        crashlytics.log("MainFlow: tagsDelegate: onTagDetails (tagId = ${tag.id})")

        // Each override closes the details modal before calling the matching callback. Calling
        // .invoke() on the name takes the captured lambda parameter, not the override with the
        // same name.
        val delegate = object : TagDetailsDelegate {
            override fun onEditDescription() {
                crashlytics.log("MainFlow: tagsDelegate: onTagDetails: tagDetailsModal: onEditDescription")
                navigator.close()
                onEditDescription.invoke()
            }

            override fun onTaggedDevices() {
                crashlytics.log("MainFlow: tagsDelegate: onTagDetails: tagDetailsModal: onTaggedDevices")
                navigator.close()
                onTaggedDevices.invoke()
            }

            override fun onMetrics() {
                crashlytics.log("MainFlow: tagsDelegate: onTagDetails: tagDetailsModal: onMetrics")
                navigator.close()
                onMetrics.invoke()
            }

            override fun onRemove() {
                crashlytics.log("MainFlow: tagsDelegate: onTagDetails: tagDetailsModal: onRemove")
                navigator.close()
                onRemove.invoke()
            }
        }

        // The details modal is constructed directly rather than through Koin, and it receives only
        // the tag and this forwarding delegate.
        val modal = TagDetailsModal(
            tag = tag,
            delegate = delegate
        )

        navigator.push(modal)
    }

    /**
     * Opening the drawer returns nothing, so this method takes no callback.
     */
    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: tagsDelegate: onOpenDrawer")

        navigator.openDrawer()
    }

    override fun onRemoveSelected(selectedTags: List<TagModel>, onConfirm: (List<TagModel>) -> Unit) {
        crashlytics.log("MainFlow: tagsDelegate: onRemoveSelected")

        // Items copy each tag's state at call time, with the description converted by toUI(). Tags
        // are kept in their original order when their id is among the confirmed items: with
        // selection X(7), Y(8) and confirmed id 8, onConfirm receives [Y]; if no ids match, it
        // receives an empty list.
        ConfirmItemsDeletionFlow(navigator, crashlytics)
            .start(
                ConfirmItemsDeletionViewModel.Configuration(
                    title = "Remove selected tag(-s)?",
                    items = selectedTags.map { tag ->
                        ConfirmItemsDeletionViewModel.Item(
                            id = tag.id,
                            name = tag.state.value.title,
                            description = tag.state.value.description.toUI(),
                            selected = tag.state.value.selected,
                        )
                    },
                    onConfirmed = { items ->
                        // Keep only the tags that are still among the confirmed items
                        val confirmedTags = selectedTags.filter { tag -> items.any { it.id == tag.id } }

                        crashlytics.log("MainFlow: tagsDelegate: onRemoveSelected: onConfirmed (count = ${confirmedTags.size})")

                        onConfirm(confirmedTags)
                    }
                )
            )
    }
}
