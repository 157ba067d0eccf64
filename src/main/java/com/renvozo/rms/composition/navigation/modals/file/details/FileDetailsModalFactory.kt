/*
 * Rendering contract for file details that takes the file, the modal delegate and separate
 * callbacks for editing the description, downloading and removing.
 */
package com.renvozo.rms.composition.navigation.modals.file.details

import androidx.compose.runtime.Composable
import com.renvozo.features.files.FileModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

interface FileDetailsModalFactory {
    @Composable
    fun Compose(
        modalDelegate: ModalDelegate,
        file: FileModel,
        onEditDescription: () -> Unit,
        onDownload: () -> Unit,
        onRemove: () -> Unit,
    )
}
