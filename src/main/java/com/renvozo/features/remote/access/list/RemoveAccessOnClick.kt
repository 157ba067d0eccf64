/*
 * Click handler that launches deleteAccess for the bound access in the view model's coroutine
 * scope, so the click returns without waiting for it.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import kotlinx.coroutines.launch

internal class RemoveAccessOnClick(
    private val viewModel: RemoteAccessListViewModel,
    private val access: RemoteAccessModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.scope.launch {
            deleteAccess(viewModel, access)
        }
    }
}
