/*
 * Builds the file details modal, with the file's name from its state flow in the top bar. The
 * body, FileDetailsView, gets the FileModel itself along with the edit-description, download and
 * remove callbacks, passed on unchanged. The back press closes the modal through modalDelegate
 * rather than a plain callback.
 */
package com.renvozo.rms.composition.navigation.factory.modal.file.details

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.features.files.FileModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.file.details.FileDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.file.details.FileDetailsView

internal class DefaultFileDetailsModalFactory : FileDetailsModalFactory {

    @Composable
    override fun Compose(
        modalDelegate: ModalDelegate,
        file: FileModel,
        onEditDescription: () -> Unit,
        onDownload: () -> Unit,
        onRemove: () -> Unit,
    ) {
        // The collected state is used only for the title; the view gets the whole model instead.
        val state by file.state.collectAsState()
        // A system back press while this modal is composed goes to modalDelegate.onClose instead
        // of the default back behaviour.
        BackHandler(onBack = { modalDelegate.onClose() })
        // The top bar shows no close icon, and lets the title use two lines so long file names
        // wrap.
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = state.name,
                    maxTitleLines = 2,
                    showCloseButton = false,
                )
            }
        ) {
            FileDetailsView(
                file = file,
                onEditDescription = onEditDescription,
                onDownload = onDownload,
                onRemove = onRemove,
            )
        }
    }
}
