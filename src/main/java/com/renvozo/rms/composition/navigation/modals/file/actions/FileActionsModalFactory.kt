/*
 * Contract that renders the file actions UI from a file, a close callback and the removal
 * delegate.
 */
package com.renvozo.rms.composition.navigation.modals.file.actions

import androidx.compose.runtime.Composable
import com.renvozo.features.files.FileModel

interface FileActionsModalFactory {
    @Composable
    fun Compose(file: FileModel, onClose: () -> Unit, delegate: FileActionsDelegate): Unit
}
