/*
 * Shows a single padded column holding one button labelled "Edit". The button click is handed
 * straight to the view model's onEdit through a bound method reference, so this view holds no
 * state of its own.
 */
package com.renvozo.rms.composition.presentation.view.device.dynamic_dns.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.dynamicdns.DynamicDNSActionsViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
fun DynamicDNSActionsView(model: DynamicDNSActionsViewModel) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // model::onEdit is bound to the model instance passed into this call, so each click
        // reaches that same model.
        TLTButton(text = "Edit", onClick = model::onEdit)
    }
}
