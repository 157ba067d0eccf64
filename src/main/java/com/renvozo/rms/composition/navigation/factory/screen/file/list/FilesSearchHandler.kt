/*
 * A one-argument callback that passes each query, unchanged, to the view model's search handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel

private class FilesSearchHandler(
    private val viewModel: FilesViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) = viewModel.onSearch(query)
}
