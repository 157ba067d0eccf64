/*
 * Shows two stacked buttons, "Details" and "New rule", in a top-start aligned column with 16 dp
 * padding. Each button forwards its click to a matching method on the DynamicDNSViewModel through
 * a bound method reference, and the view keeps no state itself.
 */
package com.renvozo.rms.composition.presentation.view.device.dynamic_dns.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.dynamicdns.DynamicDNSViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
fun DynamicDNSView(model: DynamicDNSViewModel) {
    // Arrangement.Top with Alignment.Start keeps the buttons packed at the upper left instead of
    // spread over the available height.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TLTButton(text = "Details", onClick = model::onDetails)
        // Puts a fixed 10 dp gap between the two buttons, since the column adds no spacing of its
        // own.
        Spacer(Modifier.height(10.dp))
        TLTButton(text = "New rule", onClick = model::onNewRule)
    }
}
