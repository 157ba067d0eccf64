/*
 * A composable that takes a CreateNewDynamicDNSViewModel, but its body emits no UI elements.
 */
package com.renvozo.rms.composition.presentation.view.device.dynamic_dns.create_new

import androidx.compose.runtime.Composable

import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel

@Composable
fun CreateNewDynamicDNSView(model: CreateNewDynamicDNSViewModel) {
}
