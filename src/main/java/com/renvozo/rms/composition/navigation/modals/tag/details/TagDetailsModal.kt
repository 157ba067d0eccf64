/*
 * Shows a tag's details as a Modal, with its factory and close handling both resolved from Koin.
 */
package com.renvozo.rms.composition.navigation.modals.tag.details

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TagDetailsModal(
    private val tag: TagModel,
    private val delegate: TagDetailsDelegate
) : Modal, KoinComponent {

    /**
     * Resolved when the modal is constructed, so a missing Koin binding throws at that point.
     */
    private val factory: TagDetailsModalFactory = get()

    /**
     * ModalDelegate is looked up on each close call rather than at construction.
     */
    private val onClose: () -> Unit = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(delegate, tag, onClose)
    }
}
