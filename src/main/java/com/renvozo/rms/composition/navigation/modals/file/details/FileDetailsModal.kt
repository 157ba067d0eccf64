/*
 * Holds a file, the modal delegate and three action callbacks, and its Compose forwards them all
 * unchanged to an injected factory that renders the details view.
 */
package com.renvozo.rms.composition.navigation.modals.file.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.files.FileModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class FileDetailsModal(
    private val factory: FileDetailsModalFactory,
    private val modalDelegate: ModalDelegate,
    private val file: FileModel,
    private val onEditDescription: () -> Unit,
    private val onDownload: () -> Unit,
    private val onRemove: () -> Unit,
) : Modal {
    @Composable
    override fun Compose() {
        // Unlike the file actions modal, this passes the ModalDelegate itself rather than a close
        // lambda.
        factory.Compose(
            modalDelegate = modalDelegate,
            file = file,
            onEditDescription = onEditDescription,
            onDownload = onDownload,
            onRemove = onRemove,
        )
    }
}
