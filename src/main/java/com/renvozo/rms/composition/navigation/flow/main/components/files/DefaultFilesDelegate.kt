/*
 * Turns the files list view model's delegate callbacks into navigation: opening the drawer,
 * starting the new-file, filter and confirm-deletion flows, and pushing detail and edit modals
 * onto the Navigator. Each entry point first writes a crashlytics breadcrumb prefixed "MainFlow:
 * filesDelegate", so a crash log shows the last user action. Crashlytics, the navigator and the
 * filter cache are fixed at construction. Flows, modal factories and the edit use case are fetched
 * through KoinComponent.get only when an action happens. Results go back to the view model only
 * through the callbacks it passes in: onCreated, onDescriptionUpdated, onDownload, onRemove and
 * onConfirm.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.files

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.files.FileModel
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.features.file.usecase.EditFileDescription
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.file.create_new.NewFileFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsDelegate
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsModal
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.file.details.FileDetailsModal
import com.renvozo.rms.composition.navigation.modals.file.details.FileDetailsModalFactory
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The three constructor values are the only state held. Everything else is looked up per call, so
 * each action uses whatever Koin supplies at that moment.
 */
internal class DefaultFilesDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache
) :
    FilesViewModel.Delegate,
    KoinComponent {

    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: filesDelegate: onOpenDrawer")
        navigator.openDrawer()
    }

    override fun onNewFile(onCreated: () -> Unit) {
        crashlytics.log("MainFlow: filesDelegate: onNewFile")
        // The caller's onCreated runs only when the flow invokes this lambda, right after its own
        // breadcrumb.
        get<NewFileFlow>().start {
            crashlytics.log("MainFlow: filesDelegate: onNewFile: onCreated callback")
            onCreated()
        }
    }

    override fun onFilter() {
        crashlytics.log("MainFlow: filesDelegate: onFilter")
        // The filters flow edits the cache given at construction, so its changes reach every other
        // holder of that same instance.
        get<FiltersFlow>().start(
            filterStoreObservableCache,
            FiltersTitle("Files Filters")
        )
    }

    override fun onDetails(
        file: FileModel,
        onDescriptionUpdated: (String) -> Unit,
        onDownload: () -> Unit,
        onRemove: () -> Unit
    ) {
        crashlytics.log("MainFlow: filesDelegate: onDetails (fileId = ${file.id})")
        // Editing the description is routed back through editDescription with this file and the
        // caller's callback bound in. Download and remove are forwarded unchanged.
        val modal = FileDetailsModal(
            factory = get<FileDetailsModalFactory>(),
            modalDelegate = get<ModalDelegate>(),
            file = file,
            onEditDescription = { editDescription(file, onDescriptionUpdated) },
            onDownload = onDownload,
            onRemove = onRemove
        )
        navigator.push(modal)
    }

    private fun editDescription(file: FileModel, onUpdated: (String) -> Unit) {
        crashlytics.log("MainFlow: filesDelegate: editDescription (fileId = ${file.id})")
        // A null description starts the field as an empty string. On a successful update the
        // navigator is closed first and only then is the new text handed to the caller, so the
        // caller's callback runs after the edit modal's close has already been requested.
        val modal = EditFieldModal(
            title = "Edit description",
            fieldLabel = "Description",
            type = FieldType.MULTILINE,
            configuration = EditFieldConfiguration(
                editField = get<EditFileDescription>(),
                objectId = file.id,
                initialValue = file.state.value.description.value ?: "",
                onUpdated = {
                    navigator.close()
                    onUpdated(it)
                }
            ),
            factory = get<EditFieldModalFactory>(),
            delegate = get<ModalDelegate>()
        )
        navigator.push(modal)
    }

    @Suppress("unused")
    private fun actions(file: FileModel, onRemoveAction: () -> Unit) {
        crashlytics.log("MainFlow: filesDelegate: actions (fileId = ${file.id})")
        val modal = FileActionsModal(
            factory = get<FileActionsModalFactory>(),
            file = file,
            modalDelegate = get<ModalDelegate>(),
            delegate = object : FileActionsDelegate {
                override fun onRemove() {
                    crashlytics.log("MainFlow: filesDelegate: actions (fileId = ${file.id}: onRemove)")
                    onRemoveAction()
                }
            }
        )
        navigator.push(modal)
    }

    override fun onRemoveSelected(selectedFiles: List<FileModel>, onConfirm: (List<FileModel>) -> Unit) {
        crashlytics.log("MainFlow: filesDelegate: onRemoveSelected")
        // A new flow object is built on each call rather than taken from Koin. On confirmation it
        // keeps only those selected files whose id appears in the returned items, in the original
        // order. For example, with selected files 1, 2 and 3 and confirmed ids 1 and 3, onConfirm
        // receives files 1 and 3. If none come back, onConfirm still runs with an empty list.
        ConfirmItemsDeletionFlow(
            navigator = navigator,
            crashlytics = crashlytics
        ).start(
            configuration = ConfirmItemsDeletionViewModel.Configuration(
                title = "Remove selected file(s)?",
                items = selectedFiles.map {
                    // Each item reads the file's current state at the moment the dialog opens, so
                    // later changes to that state are not reflected in the list.
                    ConfirmItemsDeletionViewModel.Item(
                        id = it.id,
                        name = it.state.value.name,
                        description = it.state.value.description.toUI(),
                        selected = it.state.value.selected
                    )
                },
                onConfirmed = {
                    val models = selectedFiles.filter { file -> it.any { item -> item.id == file.id } }
                    crashlytics.log("MainFlow: filesDelegate: onRemoveSelected: onConfirmed (count = ${models.size})")
                    onConfirm(models)
                }
            )
        )
    }
}
