/*
 * Opens single-choice file selection for the upload-file task and turns the applied choice into a
 * SelectedFile for the view model. The current file, if there is one, is passed in as the only
 * preselected value. The filter's selection is read back only when the selection flow reports that
 * it was applied.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.SelectedFile
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.file.taskManagerFiles
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultConfigureUploadFileTaskDelegate(
	private val crashlytics: Crashlytics,
) : ConfigureUploadFileTaskViewModel.Delegate, KoinComponent {

	override fun onSelectFile(current: SelectedFile?, onSelected: (SelectedFile) -> Unit) {
		crashlytics.log("ConfigureUploadFileTaskFlow: configureUploadFileTaskDelegate: onSelectFile")

		val selectionFlow = get<SelectionFlow>()
		val filter = RMSFilters.taskManagerFiles(
			selectionType = FilterModel.SelectionType.SINGLE,
			initialValues = buildList<InitialFilterValue> {
				if (current != null) {
					add(
						InitialFilterValue(
							id = current.id.toString(),
							name = current.name,
							description = current.description,
							selected = true
						)
					)
				}
			}
		)

		selectionFlow.start(filter) {
			// Only the first selected file is applied; nothing happens if none is selected
			val value = filter.selected.value.firstOrNull() ?: return@start

			crashlytics.log("ConfigureUploadFileTaskFlow: configureUploadFileTaskDelegate: onSelectFile: onApplied (fileId = ${value.id})")

			// Ids travel as strings in the filter, so here they are parsed back to Int, and a
			// non-numeric id makes toInt throw.
			onSelected(
				SelectedFile(
					id = value.id.toInt(),
					name = value.name,
					description = value.description
				)
			)
		}
	}
}
