/*
 * Shows the modal in which the user types an extra selectable value. It reads the current text,
 * its error and whether adding is allowed from three view model flows. It passes them, together
 * with the view model's change and add handlers, into the input view inside a titled modal
 * scaffold. When the modal opens it moves focus into the field, waiting first if the keyboard is
 * not already shown. The system back action calls the caller's onClose.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.text.TLTModalText
import com.renvozo.rms.compose.resources.Res
import com.renvozo.rms.compose.util.asUiText
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueModalFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command.AddOtherSelectableValueView

import kotlinx.coroutines.delay

class DefaultAddOtherSelectableValueModalFactory : AddOtherSelectableValueModalFactory {

    @Composable
    override fun Compose(viewModel: AddOtherSelectableValueViewModel, onClose: () -> Unit) {
        // collectAsState recomposes this modal whenever a flow emits, so typing, validation and
        // the add button's state stay in step with the view model.
        val value by viewModel.value.collectAsState()
        val valueError by viewModel.valueError.collectAsState()
        val addEnabled by viewModel.addEnabled.collectAsState()

        // The effect below keeps the value read at its first run, so keyboard changes after the
        // modal opens do not affect the focus delay.
        val isImeVisible = WindowInsets.isImeVisible

        // remember keeps one requester across recompositions, so the view and the effect share the
        // same instance.
        val focusRequester = remember { FocusRequester() }
        // The key true never changes, so the effect runs once when the modal enters composition
        // and is not restarted by recompositions.
        LaunchedEffect(true) {
            // Wait briefly before focusing when the keyboard is not shown yet
            if (!isImeVisible) {
                delay(300)
            }

            focusRequester.requestFocus()
        }

        // While this modal is composed, back presses go to onClose.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalText(
                    text = Res.string.add_other_modal_title.asUiText(),
                    style = TLTModalText.Style.LargeTitle
                )
            },
        ) {
            // Padding leaves out the top edge, which sits under the scaffold's title.
            AddOtherSelectableValueView(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                currentValue = value,
                onValueChanged = viewModel::onValueChanged,
                valueError = valueError,
                onAdd = viewModel::onAdd,
                addEnabled = addEnabled,
                focusRequester = focusRequester
            )
        }
    }
}
