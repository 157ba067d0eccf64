/*
 * Callbacks for going back and for opening one report's details along with an on-deleted hook.
 */
package com.renvozo.features.generatedreports

interface GeneratedReportsDelegate {

    fun onBack()

    fun onDetails(
        generatedReport: GeneratedReport,
        onDeleted: () -> Unit,
    )

}
