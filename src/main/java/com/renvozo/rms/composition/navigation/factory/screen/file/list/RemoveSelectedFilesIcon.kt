/*
 * Provides a composable icon that draws the trash drawable, with "Remove selected files" as its
 * content description.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * It only draws the icon and neither reads the selection nor removes any file.
 */
internal val RemoveSelectedFilesIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.trash), contentDescription = "Remove selected files")
}
