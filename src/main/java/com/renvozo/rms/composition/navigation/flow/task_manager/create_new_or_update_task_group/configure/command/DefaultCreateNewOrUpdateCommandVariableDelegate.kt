/*
 * Lets the command-variable view model add another selectable value by opening a modal. The
 * entered text is trimmed and handed back through the caller's onAdd after the modal closes.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueModal
import org.koin.core.scope.Scope

class DefaultCreateNewOrUpdateCommandVariableDelegate(
	private val scope: Scope,
	private val navigator: Navigator,
	private val crashlytics: Crashlytics
) : CreateNewOrUpdateCommandVariableViewModel.Delegate {

	override fun onAddOtherSelectableValue(onAdd: (String) -> Unit) {
		// When the feature flag is off, the call returns without logging or navigating, so onAdd
		// is never invoked.
		if (!FeatureFlags.ADD_OTHER_SELECTABLE_COMMAND_VARIABLE_VALUE) {
			return
		}

		crashlytics.log("ConfigureCommandTaskFlow: createNewOrUpdateCommandVariableDelegate: onAddOtherSelectableValue")

		navigator.push(
			modal = AddOtherSelectableValueModal(scope) {
				crashlytics.log("ConfigureCommandTaskFlow: createNewOrUpdateCommandVariableDelegate: onAddOtherSelectableValue: onAdd")

				// The modal is closed before onAdd runs, and the value is trimmed, so "  a "
				// arrives as "a".
				navigator.close()
				onAdd(it.trim())
			}
		)
	}
}
