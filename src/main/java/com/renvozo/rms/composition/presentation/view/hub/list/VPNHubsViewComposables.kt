/*
 * Provides row content lambdas for hub list controls: a connect label with an icon, and a
 * single-line "View all" label.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R

/**
 * Has a RowScope receiver, so it can fill a Row-based slot such as a button's content. The 20dp
 * icon is followed by a 4dp gap before the text.
 */
internal val vpnConnectContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.connect),
        contentDescription = "Connect to VPN",
        modifier = Modifier.size(20.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text("Connect")
}

/**
 * Kept to one line, ending with an ellipsis if too long, and drawn in the theme's primary color.
 */
internal val vpnViewAllContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "View all",
        color = MaterialTheme.colorScheme.primary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
