/*
 * Factory methods wrap an id set in the matching ApplyFor subclass, returned as the base type.
 */
package com.renvozo.rms.services.report.value

class ReportApplyForBuilder {
    fun device(applyIds: Set<Int>): ApplyFor = ApplyFor.Device(applyIds)

    fun tag(applyIds: Set<Int>): ApplyFor = ApplyFor.Tag(applyIds)

    fun company(applyIds: Set<Int>): ApplyFor = ApplyFor.Company(applyIds)
}
