/*
 * Shows the details modal for one company. Koin supplies the factory when the modal is built and
 * the view model when it is composed. The factory draws it with the caller's remove and edit-name
 * callbacks and a close action sent to the modal delegate.
 */
package com.renvozo.rms.composition.navigation.modals.company.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.companies.details.CompanyDetailsViewModel
import com.renvozo.features.companies.list.CompanyModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class CompanyDetailsModal(
    private val company: CompanyModel,
    private val onRemove: () -> Unit,
    private val onEditName: () -> Unit
) : Modal, KoinComponent {
    /**
     * Resolved from Koin once, when the modal is constructed, so the factory binding must already
     * be registered at that point.
     */
    private val factory: CompanyDetailsModalFactory = get()

    // The modal delegate is looked up each time the modal is closed.
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        // The company goes in as a Koin parameter so the view model is built for this company, and
        // attachLifecycle is applied before the factory receives it.
        factory.Compose(
            viewModel = getViewModel<CompanyDetailsViewModel>(parameters = { parametersOf(company) }).attachLifecycle(),
            onRemove = onRemove,
            onEditName = onEditName,
            onClose = onClose,
        )
    }
}
