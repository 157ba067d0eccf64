/*
 * Holds a reusable composable lambda that draws the trash drawable as an icon, with a content
 * description for deleting a generated report.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.generated.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal val deleteGeneratedReportIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.trash),
        contentDescription = "Delete generated report",
    )
}
