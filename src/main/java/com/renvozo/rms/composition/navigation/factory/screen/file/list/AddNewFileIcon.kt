/*
 * Provides a composable icon that draws the add drawable, labelled "Add new file" for
 * accessibility services.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * Held as a composable lambda value so it can be handed over as an icon slot.
 */
internal val AddNewFileIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.add), contentDescription = "Add new file")
}
