/*
 * Builds the screen for picking a task group to execute, driven entirely by an
 * ExecuteTaskGroupViewModel. Compose collects the view model's pop-up, search text and
 * initially-empty flows as state, then lays out a Scaffold with an app bar and a body rendered by
 * ExecuteTaskGroupContent. That body stacks the search field, the pop-up and the task group list
 * in a column. User actions go back to the view model through its callbacks: back presses to
 * onBack, typing and clearing to onSearch, and the optional add button to onCreateNewTaskGroup.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.execute_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.device.execute_task_group.ExecuteTaskGroupView
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.execute_task_group.ExecuteTaskGroupScreenFactory

class DefaultExecuteTaskGroupScreenFactory : ExecuteTaskGroupScreenFactory {
    @Composable
    override fun Compose(viewModel: ExecuteTaskGroupViewModel) {
        // Each collectAsState keeps the latest flow value and triggers recomposition when a new
        // value is emitted; the three values are handed down as lambdas so the reads happen inside
        // the content.
        val popUp by viewModel.popUp.collectAsState()
        val searchField by viewModel.searchField.collectAsState()
        val initiallyEmpty by viewModel.initiallyEmpty.collectAsState()

        // The system back gesture and the app bar's back button both call viewModel.onBack, so
        // both paths go through the same view model logic.
        BackHandler { viewModel.onBack() }
        UnfocusableView {
            // Scaffold hands its content the insets taken by the top bar; they are applied to the
            // content's modifier so the column starts below the app bar. Clearing the search
            // reuses onSearch with an empty query instead of a separate view model callback.
            Scaffold(
                topBar = {
                    AppBar(
                        title = {
                            Text(text = stringResource(R.string.new_task_group))
                        },
                        navigationButton = {
                            BackNavigationButton { viewModel.onBack() }
                        },
                        actions = {
                            // Creating a new task group is only offered behind a feature flag
                            if (FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) {
                                FilledActionButton(
                                    onClick = viewModel::onCreateNewTaskGroup,
                                    type = FilledActionButtonType.LAST,
                                    icon = {
                                        Icon(
                                            imageVector = Icons.Outlined.Add,
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                        )
                                    },
                                )
                            }
                        },
                    )
                },
            ) { padding ->
                ExecuteTaskGroupContent(
                    viewModel = viewModel,
                    popUp = { popUp },
                    searchField = { searchField },
                    initiallyEmpty = { initiallyEmpty },
                    onSearch = viewModel::onSearch,
                    onClearSearch = { viewModel.onSearch("") },
                    modifier = Modifier.padding(padding),
                )
            }
        }
    }
}

/**
 * The search field (hidden while the list was empty from the start), the pop-up and the task group
 * list. The states are read through lambdas, so only this content recomposes when they change.
 */
@Composable
private fun ExecuteTaskGroupContent(
    viewModel: ExecuteTaskGroupViewModel,
    popUp: () -> PopUp?,
    searchField: () -> String,
    initiallyEmpty: () -> Boolean,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier here carries the Scaffold padding passed in by Compose.
    Column(modifier = modifier) {
        // Whether the field is shown depends only on the initiallyEmpty flag, not on the current
        // search text.
        if (!initiallyEmpty()) {
            TLTSearchFieldNew(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                value = searchField(),
                onValueChange = onSearch,
                onClearClick = onClearSearch,
            )
        }
        // The pop-up value may be null; the 8dp bottom padding keeps it apart from the list below.
        AnimatedPopUp(popUp = popUp(), padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
        // weight(1f) gives the list all the height left after the search field and pop-up take
        // their natural size.
        Box(modifier = Modifier.weight(1f)) {
            ExecuteTaskGroupView(viewModel)
        }
    }
}
