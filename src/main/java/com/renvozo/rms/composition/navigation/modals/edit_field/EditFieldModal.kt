/*
 * Shows a modal for editing one field: Compose fetches an EditFieldViewModel from Koin, built from
 * the stored configuration and bound to the lifecycle, then gives it, the display strings,
 * FieldType and ModalDelegate to the injected factory.
 */
package com.renvozo.rms.composition.navigation.modals.edit_field

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.editfield.EditFieldViewModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

class EditFieldModal(
    private val title: String,
    private val fieldLabel: String,
    private val type: FieldType,
    private val configuration: EditFieldConfiguration,
    private val factory: EditFieldModalFactory,
    private val delegate: ModalDelegate,
) : Modal {

    @Composable
    override fun Compose() {
        // Forwards onAppear/onDisappear on lifecycle start/stop
        val viewModel = getViewModel<EditFieldViewModel> {
            // Only configuration goes into the view model; title, label and type skip it and go
            // straight to the factory.
            parametersOf(configuration)
        }.attachLifecycle()

        factory.Compose(
            title = title,
            fieldLabel = fieldLabel,
            type = type,
            viewModel = viewModel,
            delegate = delegate,
        )
    }
}
