/*
 * Shows a scrollable note on which last octets a static IP may use, with an OK button pinned below
 * it. The screen keeps no state of its own and passes the button tap straight to the caller's
 * onClickOK.
 */
package com.renvozo.rms.composition.presentation.view.hub.client.set_static_ip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTButton

/**
 * Stateless composable, so whatever the OK tap should do, such as closing a dialog, is left to the
 * caller.
 */
@Composable
fun StaticIPFieldExplanationView(
    onClickOK: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The weight with fill set to false lets this column shrink to its text when short and
        // take only the space left when long, so the button below is never pushed off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
        ) {
            // Each pair is the two usable hosts of a /30 block; for example, the block 4 to 7
            // leaves out 4 and 7, giving [5,6].
            Text(
                text = "The IP address has to be taken from /30 subnets and will be automatically adjusted in order to be compatible with Windows clients and the TAP-Windows driver. Specifically, the last octet in the IP address of each endpoint pair must be taken from the following set:\n[1,2] [5,6] [9,10] [13,14] [17,18]\n[21,22] [25,26] [29,30] [33,34] [37,38]\n[41,42] [45,46] [49,50] [53,54] [57,58]\n[61,62] [65,66] [69,70] [73,74] [77,78]\n[81,82] [85,86] [89,90] [93,94] [97,98]\n[101,102] [105,106] [109,110] [113,114] [117,118]\n[121,122] [125,126] [129,130] [133,134] [137,138]\n[141,142] [145,146] [149,150] [153,154] [157,158]\n[161,162] [165,166] [169,170] [173,174] [177,178]\n[181,182] [185,186] [189,190] [193,194] [197,198]\n[201,202] [205,206] [209,210] [213,214] [217,218]\n[221,222] [225,226] [229,230] [233,234] [237,238]\n[241,242] [245,246] [249,250] [253,254]",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                )
            )
        }
        // Sits outside the scrolling column, so it stays visible however far the text is scrolled.
        TLTButton(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            text = "OK",
            onClick = onClickOK
        )
    }
}
