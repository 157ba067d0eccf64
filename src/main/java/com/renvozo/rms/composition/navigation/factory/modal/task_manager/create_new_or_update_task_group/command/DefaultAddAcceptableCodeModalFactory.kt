/*
 * Shows a modal for entering an acceptable code. It binds the view model's code, error and
 * add-enabled state to AddAcceptableCodeView and sends edits and add taps back to the view model.
 * On first composition it focuses the code field, waiting 300 ms first if the keyboard is hidden.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeModalFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command.AddAcceptableCodeView
import kotlinx.coroutines.delay

class DefaultAddAcceptableCodeModalFactory : AddAcceptableCodeModalFactory {

    @Composable
    override fun Compose(
        viewModel: AddAcceptableCodeViewModel,
        codePlaceholder: String,
        onClose: () -> Unit
    ) {
        // Each collectAsState recomposes the modal when its flow emits, so the view always shows
        // the latest text, error and button state.
        val code by viewModel.code.collectAsState()
        val error by viewModel.codeError.collectAsState()
        val addEnabled by viewModel.addEnabled.collectAsState()
        // This value is captured by the effect below, which runs only once, so only its
        // first-composition value matters.
        val isImeVisible = WindowInsets.isImeVisible
        // remember keeps one FocusRequester across recompositions, so the requester attached to
        // the field is the one the effect focuses.
        val codeFocusRequester = remember { FocusRequester() }
        // The constant key keeps this effect from restarting on recomposition.
        LaunchedEffect(true) {
            // Give the keyboard time to appear before focusing the code field
            if (!isImeVisible){
                delay(300)
            }
            codeFocusRequester.requestFocus()
        }
        // The top bar hides its close button, so back is the only path here that calls onClose.
        BackHandler(
            onBack = onClose
        )
        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = "Add acceptable code", showCloseButton = false) }
        ) {
            AddAcceptableCodeView(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp),
                currentCode = code,
                onCodeChanged = viewModel::onCodeChanged,
                codeError = error,
                codePlaceholder = codePlaceholder,
                onAdd = viewModel::onAdd,
                addEnabled = addEnabled,
                focusRequester = codeFocusRequester
            )
        }
    }
}
