/*
 * Reports swipe as enabled for every state value, since the argument is never read.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

private object GeneratedReportListItemSwipeEnabled : (Int) -> Boolean {
    override fun invoke(ignored: Int) =
        true
}
