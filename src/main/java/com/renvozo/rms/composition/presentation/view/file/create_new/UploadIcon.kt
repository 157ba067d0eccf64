/*
 * Draws the upload drawable as a Material 3 icon.
 */
package com.renvozo.rms.composition.presentation.view.file.create_new

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

@Composable
fun UploadIcon() {
    // A null contentDescription makes accessibility services skip the icon.
    Icon(
        painter = painterResource(R.drawable.upload),
        contentDescription = null
    )
}
