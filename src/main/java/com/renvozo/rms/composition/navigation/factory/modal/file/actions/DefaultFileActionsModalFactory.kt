/*
 * Builds a modal offering actions on one file, titled with the file's current name, whose only
 * action is remove, handed straight to the delegate. The top bar's close button is hidden, so the
 * modal closes through the back press.
 */
package com.renvozo.rms.composition.navigation.factory.modal.file.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.features.files.FileModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsDelegate
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsModalFactory
import com.renvozo.rms.composition.presentation.view.file.actions.FileActionsView

internal class DefaultFileActionsModalFactory : FileActionsModalFactory {

    @Composable
    override fun Compose(
        file: FileModel,
        onClose: () -> Unit,
        delegate: FileActionsDelegate,
    ) {
        // Collecting the flow here recomposes the title whenever the file's name changes.
        val state by file.state.collectAsState()
        // Catches the system back press while this modal is composed and sends it to onClose.
        BackHandler(onBack = { onClose() })
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = state.name,
                    showCloseButton = false,
                )
            }
        ) {
            FileActionsView(
                onRemove = delegate::onRemove,
            )
        }
    }
}
