/*
 * Modal that takes its factory from Koin when it is built, and its Compose forwards the list and a
 * close action to that factory.
 */
package com.renvozo.rms.composition.navigation.modals.full_list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FullListModal(private val list: FullList) : Modal, KoinComponent {
    private val factory: FullListModalFactory = get()
    /**
     * The ModalDelegate is looked up from Koin on each close call, not when the modal is built.
     */
    private val onClose: () -> Unit = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(list, onClose)
    }
}
