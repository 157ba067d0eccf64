/*
 * Lets the new dynamic DNS UI be supplied separately, taking the view model the screen has already
 * resolved.
 */
package com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel

interface CreateNewDynamicDNSScreenFactory {
    @Composable
    fun Compose(viewModel: CreateNewDynamicDNSViewModel)
}
