/*
 * Declares the drawing side of the file list screen, which receives the resolved view model.
 */
package com.renvozo.rms.composition.navigation.screens.file.list

import androidx.compose.runtime.Composable
import com.renvozo.features.files.list.FilesViewModel

interface FilesScreenFactory {
    @Composable
    fun Compose(viewModel: FilesViewModel)
}
