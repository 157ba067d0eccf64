/*
 * Pairs a report target kind with a set of integer ids. Each subclass fixes the kind, and build
 * passes both to the inherited put as ReportValue.ApplyFor and ReportValue.ApplyList.
 */
package com.renvozo.rms.services.report.value

import com.renvozo.rms.services.common.BodyValuesPrebuilt

sealed class ApplyFor(
    internal val applyFor: ReportApplyFor,
    internal open val applyIds: Set<Int>
) : BodyValuesPrebuilt() {
    internal override fun build() {
        put(
            ReportValue.ApplyFor(applyFor),
            ReportValue.ApplyList(applyIds)
        )
    }

    /**
     * Overriding applyIds in each data class makes the ids part of equals, hashCode and copy.
     */
    data class Device(override val applyIds: Set<Int>) :
        ApplyFor(applyFor = ReportApplyFor.DEVICE, applyIds = applyIds)
    data class Tag(override val applyIds: Set<Int>) :
        ApplyFor(applyFor = ReportApplyFor.TAG, applyIds = applyIds)
    data class Company(override val applyIds: Set<Int>) :
        ApplyFor(applyFor = ReportApplyFor.COMPANY, applyIds = applyIds)
}
