/*
 * Lets the dynamic DNS list UI be plugged in; it receives only the view model.
 */
package com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list

import androidx.compose.runtime.Composable
import com.renvozo.features.dynamicdns.DynamicDNSViewModel

interface DynamicDNSScreenFactory {
    @Composable
    fun Compose(viewModel: DynamicDNSViewModel)
}
