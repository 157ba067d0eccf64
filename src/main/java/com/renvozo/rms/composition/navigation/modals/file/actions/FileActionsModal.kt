/*
 * Wraps a file and its removal delegate as a Modal whose Compose hands both to an injected
 * factory, using the modal delegate's onClose as the close action.
 */
package com.renvozo.rms.composition.navigation.modals.file.actions

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.files.FileModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class FileActionsModal(
    private val factory: FileActionsModalFactory,
    private val file: FileModel,
    private val modalDelegate: ModalDelegate,
    private val delegate: FileActionsDelegate,
) : Modal {
    @Composable
    override fun Compose() {
        factory.Compose(
            file = file,
            onClose = modalDelegate::onClose,
            delegate = delegate
        )
    }
}
