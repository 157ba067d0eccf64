/*
 * Turns the form's target choice into an ApplyFor by calling the builder method that matches
 * applyFor with the ids from appliedList.
 */
package com.renvozo.rms.composition.features.report.mapper

import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.services.report.value.ApplyFor
import com.renvozo.rms.services.report.value.ReportApplyForBuilder

/**
 * Ids go into a set, so duplicates in appliedList are dropped, and an empty list passes an empty
 * set to the builder.
 */
fun ReportForm.appliedForToData(): ApplyFor = applyFor.let { applyFor ->
    appliedList.let { appliedList ->
        when (applyFor) {
            ReportForm.AppliedFor.DEVICE -> {
                ReportApplyForBuilder().device(appliedList.map { it.id }.toSet())
            }

            ReportForm.AppliedFor.TAG -> {
                ReportApplyForBuilder().tag(appliedList.map { it.id }.toSet())
            }

            ReportForm.AppliedFor.COMPANY -> {
                ReportApplyForBuilder().company(appliedList.map { it.id }.toSet())
            }
        }
    }
}
