/*
 * Declares the drawing side of the create-new-file screen, which receives the already resolved
 * view model.
 */
package com.renvozo.rms.composition.navigation.screens.file.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.files.new_.CreateNewFileViewModel

interface CreateNewFileScreenFactory {
    @Composable
    fun Compose(viewModel: CreateNewFileViewModel)
}
