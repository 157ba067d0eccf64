/*
 * Resolves the command-variable view model from a Koin scope using caller-supplied parameters,
 * attaches it to the lifecycle, and hands it with the back callback to a factory that draws the
 * UI.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNewOrUpdateCommandVariableScreen(
    private val scope: Scope,
    private val parameters: () -> ParametersHolder,
    private val factory: CreateNewOrUpdateCommandVariableScreenFactory,
    private val onBack: () -> Unit,
) : Screen {

    /**
     * Parameters go in as a lambda, so Koin builds them only when it must create the view model;
     * later recompositions reuse the stored instance.
     */
    @Composable
    override fun Compose() {
        // attachLifecycle forwards ON_START / ON_STOP to onAppear / onDisappear
        val viewModel: CreateNewOrUpdateCommandVariableViewModel = getViewModel<CreateNewOrUpdateCommandVariableViewModel>(
            scope = scope,
            parameters = parameters,
        ).attachLifecycle()

        factory.Compose(
            viewModel = viewModel,
            onBack = onBack,
        )
    }

}
