/*
 * Builds the Compose screen for configuring a command task by wiring a
 * ConfigureCommandTaskViewModel's state and callbacks into a TLTScaffold that holds the task's
 * AppBar and a ConfigureCommandTaskView. Two scroll requests come from the view model's flows as
 * observed state. The view answers each one through onScrolledToVariablesEnd or
 * onScrolledToVariable. Both the system back gesture and the app bar's back action call the same
 * onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.command

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.AppBar
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command.ConfigureCommandTaskView

class DefaultConfigureCommandTaskScreenFactory : ConfigureCommandTaskScreenFactory {

    @Composable
    override fun Compose(viewModel: ConfigureCommandTaskViewModel) {
        val task = viewModel.task
        // collectAsState recomposes this screen whenever either flow emits, so each new scroll
        // request reaches the view.
        val scrollToBottom by viewModel.scrollToVariablesEnd.collectAsState()
        val scrollToVariableKey by viewModel.scrollToVariable.collectAsState()

        // The system back press goes to the same onBack handler as the app bar, so both paths
        // leave the screen the same way.
        BackHandler(onBack = viewModel::onBack)

        UnfocusableView {
            // The bottom padding is read from the state that getImeWithNavigationBarsPadding
            // returns, and the whole scaffold is lifted by it.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    task.AppBar(
                        onBack = viewModel::onBack,
                        onRemove = if (viewModel.showRemoveAction) viewModel::onRemove else null,
                    )
                },
            ) {
                // The acceptable-code callback is passed only when
                // FeatureFlags.ADD_COMMAND_ACCEPTABLE_CODE is on and is null otherwise, just as
                // onRemove depends on showRemoveAction.
                ConfigureCommandTaskView(
                    task = task,
                    onVariableActions = viewModel::onVariableActions,
                    onExplainCommandVariables = viewModel::onExplainCommandVariables,
                    onAddVariable = viewModel::onAddVariable,
                    scrollToVariablesEnd = scrollToBottom,
                    onScrolledToVariablesEnd = viewModel::onScrolledToVariablesEnd,
                    scrollToVariable = scrollToVariableKey,
                    onScrolledToVariable = viewModel::onScrolledToVariable,
                    onAddAcceptableCode = if (FeatureFlags.ADD_COMMAND_ACCEPTABLE_CODE) viewModel::onAddAcceptableCode else null,
                    submitTitle = viewModel.submitTitle,
                    onSubmit = viewModel::onSubmit,
                )
            }
        }
    }
}
