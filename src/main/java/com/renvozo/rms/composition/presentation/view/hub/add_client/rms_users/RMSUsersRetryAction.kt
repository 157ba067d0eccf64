/*
 * Wraps the view model's retry call as a plain no-argument callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users

import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel

private class RMSUsersRetryAction(
    private val viewModel: AddRMSUserHubClientViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onRetry()
}
