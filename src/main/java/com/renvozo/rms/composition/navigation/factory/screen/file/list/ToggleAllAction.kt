/*
 * A no-argument callback that calls the view model's toggle-all handler for the selection.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel

private class ToggleAllAction(
    private val viewModel: FilesViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onToggleAll()
}
