/*
 * Builds a no-argument callback that, when invoked, opens the given start-date dialog through its
 * show().
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.vanpra.composematerialdialogs.MaterialDialogState

internal fun ShowStartDateDialog(startDateDialogState: MaterialDialogState) = {
    startDateDialogState.show()
}
