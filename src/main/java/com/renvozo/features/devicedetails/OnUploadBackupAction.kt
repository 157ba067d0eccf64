/*
 * Starts a backup upload for the device shown in a Content view state through the delegate. When
 * the upload finishes, the details are reloaded. In any other state the call does nothing.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

class OnUploadBackupAction(
    private val viewModel: DeviceDetailsViewModel
): () -> Unit {
    override fun invoke() {
        val content = viewModel._viewState.value as? DeviceDetailsViewState.Content ?: return
        viewModel.delegate.onUploadBackup(
            deviceId = content.data.id,
            onUploaded = {
                viewModel.scope.launch { viewModel.getDetails() }
            }
        )
    }
}
