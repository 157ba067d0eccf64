/*
 * Declares the composable contract that draws dynamic DNS actions from an already resolved view
 * model.
 */
package com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions

import androidx.compose.runtime.Composable
import com.renvozo.features.dynamicdns.DynamicDNSActionsViewModel

interface DynamicDNSActionsModalFactory {
    @Composable
    fun Compose(viewModel: DynamicDNSActionsViewModel)
}
