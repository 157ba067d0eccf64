/*
 * The host implements this contract to render the static-IP screen from an already resolved
 * ViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip

import androidx.compose.runtime.Composable
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel

public interface SetHubClientStaticIPScreenFactory {
    @Composable
    public fun Compose(viewModel: SetHubClientStaticIPViewModel)
}
