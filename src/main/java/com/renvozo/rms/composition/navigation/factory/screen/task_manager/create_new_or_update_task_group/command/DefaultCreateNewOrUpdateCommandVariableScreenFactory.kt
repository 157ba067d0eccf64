/*
 * Builds the Compose screen for creating or editing a command variable on top of a
 * CreateNewOrUpdateCommandVariableViewModel. The view model's variableForm state flows down into
 * CreateNewOrUpdateCommandVariableView, and each user edit goes back to the view model through a
 * method reference. Back navigation from both the system back press and the app bar button goes to
 * the caller's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.command

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command.CreateNewOrUpdateCommandVariableView

/**
 * Holds no state of its own, so everything it renders comes from the view model and onBack passed
 * to Compose.
 */
class DefaultCreateNewOrUpdateCommandVariableScreenFactory() :
    CreateNewOrUpdateCommandVariableScreenFactory {
    @Composable
    override fun Compose(viewModel: CreateNewOrUpdateCommandVariableViewModel, onBack: () -> Unit) {
        // collectAsState keeps a subscription while this composable is shown, so each new
        // variableForm value recomposes the screen with the latest form.
        val form by viewModel.variableForm.collectAsState()
        // Sends the system back press to the same onBack as the app bar button, so both ways out
        // behave alike.
        BackHandler(onBack = onBack)

        UnfocusableView {
            TLTScaffold(
                modifier = Modifier
                    .padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationButton = { BackNavigationButton(onClick = onBack) },
                        title = { AppBarTitle(title = viewModel.viewTitle) },
                    )
                },
            ) {
                // onAddOtherValue is null when
                // FeatureFlags.ADD_OTHER_SELECTABLE_COMMAND_VARIABLE_VALUE is false. Removing and
                // explaining other values stay wired either way.
                CreateNewOrUpdateCommandVariableView(
                    form = form,
                    onKeyChanged = viewModel::onKeyChanged,
                    onExplainKeyField = viewModel::onExplainKeyField,
                    onDefaultValueChanged = viewModel::onDefaultValueChanged,
                    onDescriptionChanged = viewModel::onDescriptionChanged,
                    onExplainDescriptionField = viewModel::onExplainDescriptionField,
                    onAddOtherValue = if (FeatureFlags.ADD_OTHER_SELECTABLE_COMMAND_VARIABLE_VALUE)
                        viewModel::onAddOtherValue
                    else null,
                    onRemoveOtherValue = viewModel::onRemoveOtherValue,
                    onExplainOtherValuesField = viewModel::onExplainOtherValuesField,
                    onSave = viewModel::onSave,
                )
            }
        }
    }
}
