package com.renvozo.rms.compose.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's shared icons. */
enum class AppIcons(val imageVector: ImageVector) {
    Action(Icons.Filled.MoreVert),
}

@Composable
fun AppIcon(
    appIcon: AppIcons,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Icon(imageVector = appIcon.imageVector, contentDescription = contentDescription, modifier = modifier)
}
