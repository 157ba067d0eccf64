/*
 * Builds the edit-field modal screen from the given title, label, field type, view model and
 * delegate. Compose reads the view model's pop-up state, sends the system back press to the
 * delegate's close callback, and fills a scaffold. The scaffold's snack bar slot animates the
 * pop-up, its top bar shows the title, and its body passes the field data to EditFieldView. The
 * factory holds no state of its own.
 */
package com.renvozo.rms.composition.navigation.factory.modal.edit_field

import androidx.activity.compose.BackHandler
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.editfield.EditFieldViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.presentation.view.edit_field.EditFieldView

class DefaultEditFieldModalFactory : EditFieldModalFactory {
    
    @Composable
    override fun Compose(
        title: String,
        fieldLabel: String,
        type: FieldType,
        viewModel: EditFieldViewModel,
        delegate: ModalDelegate,
    ) {
        // collectAsState subscribes to the popUp flow, and the screen recomposes on each emission.
        // The `by` delegation unwraps the current value, so AnimatedPopUp gets the plain pop-up.
        val popUp by viewModel.popUp.collectAsState()

        // The top bar hides its close button, so this handler turns a system back press into
        // delegate.onClose instead of the default back navigation.
        BackHandler { delegate.onClose() }

        TLTModalScaffold(
            snackBar = {
                AnimatedPopUp(
                    popUp = popUp,
                    transitionSpec = {
                        // Pop-ups slide in from and out to the bottom edge while fading
                        (fadeIn() + slideInVertically { it }) togetherWith
                            (fadeOut() + slideOutVertically { it })
                    },
                )
            },
            topBar = {
                TLTModalTopBar(
                    title = title,
                    showCloseButton = false,
                )
            },
        ) {
            // The scaffold adds no padding, so the side and bottom insets are applied here
            // instead.
            EditFieldView(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                fieldLabel = fieldLabel,
                type = type,
                viewModel = viewModel,
            )
        }
    }
}
