/*
 * Provides parameterless icon composables for the reports list screen, each painting a drawable
 * from this module's R class with a fixed content description.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

@Composable
internal fun removeSelectedReportsIcon() {
  // The content description is what screen readers announce for this icon, so it should stay in
  // step with the action it marks.
  Icon(
    painter = painterResource(id = R.drawable.trash),
    contentDescription = "Remove selected reports",
  )
}

@Composable
internal fun reportsDrawerIcon() {
  Icon(painter = painterResource(id = R.drawable.hamburger), contentDescription = "Drawer")
}

@Composable
internal fun createNewReportIcon() {
  Icon(painter = painterResource(id = R.drawable.add), contentDescription = "Create new report")
}
