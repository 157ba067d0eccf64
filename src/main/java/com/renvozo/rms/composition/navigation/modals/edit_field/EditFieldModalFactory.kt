/*
 * Declares the composable hook that renders the edit-field modal, taking display text, FieldType
 * and view model from EditFieldModal plus its ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.edit_field

import androidx.compose.runtime.Composable
import com.renvozo.features.editfield.EditFieldViewModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

interface EditFieldModalFactory {
    @Composable
    fun Compose(
        title: String,
        fieldLabel: String,
        type: FieldType,
        viewModel: EditFieldViewModel,
        delegate: ModalDelegate,
    )
}
