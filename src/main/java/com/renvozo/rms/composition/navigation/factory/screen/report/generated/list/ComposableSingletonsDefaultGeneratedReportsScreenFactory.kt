/*
 * Supplies the generated reports screen's app bar title, a fixed label drawn by the shared
 * AppBarTitle component.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.generated.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * Declared on RowScope, so it can be called only inside a Row-scoped content lambda.
 */
@Composable
internal fun RowScope.generatedReportsAppBarTitle() {
  AppBarTitle("Generated reports")
}
