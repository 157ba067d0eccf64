/*
 * Compose cards that show a transfer-rate string beside a coloured icon tile, one for incoming and
 * one for outgoing bytes. The two public functions fix the title, icon and CardType, then pass the
 * caller's modifier, speed text and optional click handler to one shared private card. The
 * CardType picks the tile's background from theme colour functions, and the speed string is shown
 * exactly as given.
 */
package com.renvozo.rms.compose.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.theme.GetDownloadColor
import com.renvozo.rms.compose.theme.GetUploadColor

@Composable
fun DownloadSpeedCard(
    modifier: Modifier = Modifier,
    speed: String,
    onClick: (() -> Unit)? = null
) {
    // Fixes the "BYTES IN" title, the download icon and CardType.DOWNLOAD, which later selects
    // GetDownloadColor for the tile.
    InternetSpeedCard(
        modifier = modifier,
        title = "BYTES IN",
        speed = speed,
        icon = Icons.Default.Download,
        type = CardType.DOWNLOAD,
        onClick = onClick,
    )
}

@Composable
fun UploadSpeedCard(
    modifier: Modifier = Modifier,
    speed: String,
    onClick: (() -> Unit)? = null
) {
    // Same shared card with the "BYTES OUT" title and upload icon; CardType.UPLOAD falls to the
    // upload colour.
    InternetSpeedCard(
        modifier = modifier,
        title = "BYTES OUT",
        speed = speed,
        icon = Icons.Default.Upload,
        type = CardType.UPLOAD,
        onClick = onClick,
    )
}

@Composable
private fun InternetSpeedCard(
    modifier: Modifier = Modifier,
    title: String,
    speed: String,
    icon: ImageVector,
    type: CardType,
    onClick: (() -> Unit)? = null
) {
    // onClick, null included, is handed to TLTCard unchanged.
    TLTCard(onClick = onClick) {
        // The caller's modifier lands on this inner Row, not on TLTCard, and the fixed 64dp height
        // and 8dp padding are chained after it.
        Row(
            modifier = modifier
                .height(64.dp)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // fillMaxHeight with aspectRatio 1 makes a square tile from the row's inner height: 64
            // minus 2×8 gives 48dp, and the 8dp inner padding leaves 32dp around the 24dp icon.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f, false)
                    .clip(RoundedCornerShape(10.dp))
                    .background(GetIconBackgroundColor(type = type))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // White tint and the same contentDescription are used for both card kinds.
                Icon(
                    imageVector = icon,
                    contentDescription = "SPEED ICON",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium,
                )
                // 60% alpha of onSurface dims the speed beneath the full-strength title.
                Text(
                    text = speed,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun GetIconBackgroundColor(type: CardType): Color {
    // Any type other than DOWNLOAD gets the upload colour.
    return if (type == CardType.DOWNLOAD) GetDownloadColor() else GetUploadColor()
}
