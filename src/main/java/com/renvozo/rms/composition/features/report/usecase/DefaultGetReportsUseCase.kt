package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.reports.usecase.GetReports
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.ReportService
import com.renvozo.rms.services.report.response.ReportResponse
import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportParameter
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType

class DefaultGetReportsUseCase(
    private val reportService: ReportService,
    private val filterStore: FilterStoreObservableCache,
) : GetReports {
    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
        type: Report.Type
    ): LoadingResult<Report> {
        // The filter snapshot is read once per call, so the company filter reflects the selection
        // at the moment of the request.
        val store = filterStore.get()
        val reportType: ReportType = when (type) {
            Report.Type.SINGLE -> ReportType.SINGLE
            Report.Type.PERIODIC -> ReportType.PERIODIC
        }

        val result = reportService.getAllReports {
            page {
                this.offset = offset
                limit = size
            }
            // An empty query adds no search block at all, while a whitespace-only query is still
            // sent as a search.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }
            type(reportType)
            // A null selection adds no company filter, and toSet collapses any duplicate company
            // ids before they are sent.
            store.getSelectedCompanies()?.toSet()?.let { companyIds(it) }
        }

        // A permission failure gets a message the user can read, and every other non-success
        // result becomes an Error without a reason.
        return when (result) {
            is RMSResult.Success -> {
                val reports = result.data.data

                // A page with no items is reported as Empty whatever the meta total says, so an
                // offset past the last report also yields Empty.
                if (reports.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    val data = reports.map { it.toDomain() }
                    // A missing meta block gives a total of 0 even when the page itself has items.
                    val total = result.data.meta?.total ?: 0

                    LoadingResult.Data(data = data, total = total)
                }
            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                reason = Reason.InsufficientPermissions(
                    message = "You don't have permission to view reports!",
                ),
            )

            else -> LoadingResult.Error()
        }
    }

    /**
     * A null or empty company name is shown as "-", and a missing name or description becomes an
     * empty string.
     */
    private fun ReportResponse.toDomain(): Report = Report(
        id = id,
        companyId = companyId,
        companyName = companyName?.ifEmpty { null } ?: "-",
        createdAt = createdAt,
        generatedAt = generatedAt,
        startDate = startDate,
        endDate = endDate,
        name = name ?: "",
        appliedFor = appliedFor.toDomain(),
        appliedList = getAppliedList(),
        description = description ?: "",
        _isActive = isActive.value,
        type = type.toDomain(),
        period = period.toDomain(),
        parameters = parameters?.toDomain() ?: emptyList(),
    )

    private fun List<ReportParameter>.toDomain() = map {
        when (it) {
            ReportParameter.DEVICE_UPTIME -> Report.Parameter.DEVICE_UPTIME
            ReportParameter.TEMPERATURE -> Report.Parameter.TEMPERATURE
            ReportParameter.CONNECTION_UPTIME -> Report.Parameter.CONNECTION_UPTIME
            ReportParameter.CONNECTION_TYPE -> Report.Parameter.CONNECTION_TYPE
            ReportParameter.OPERATOR -> Report.Parameter.OPERATOR
            ReportParameter.DATA_USAGE -> Report.Parameter.DATA_USAGE
            ReportParameter.SIGNAL -> Report.Parameter.SIGNAL
        }
    }

    /**
     * Ids and names are paired by index, and a null list on either side gives no items. For
     * example, ids [5, 7] with names ["A"] give (5, "A") and (7, ""), and any extra names are
     * ignored.
     */
    private fun ReportResponse.getAppliedList(): List<Report.AppliedItem> {
        val applyList = applyList ?: return emptyList()
        val applyListNames = applyListNames ?: return emptyList()
        return applyList.mapIndexed { i, applyId ->
            Report.AppliedItem(
                id = applyId,
                name = applyListNames.getOrNull(i) ?: ""
            )
        }
    }

    private fun ReportType.toDomain(): Report.Type = when (this) {
        ReportType.SINGLE -> Report.Type.SINGLE
        ReportType.PERIODIC -> Report.Type.PERIODIC
    }

    private fun ReportApplyFor.toDomain(): Report.AppliedFor = when (this) {
        ReportApplyFor.DEVICE -> Report.AppliedFor.DEVICE
        ReportApplyFor.TAG -> Report.AppliedFor.TAG
        ReportApplyFor.COMPANY -> Report.AppliedFor.COMPANY
    }

    private fun ReportPeriod.toDomain(): Report.Period = when (this) {
        ReportPeriod.DAY -> Report.Period.DAY
        ReportPeriod.WEEK -> Report.Period.WEEK
        ReportPeriod.MONTH -> Report.Period.MONTH
        ReportPeriod.CUSTOM -> Report.Period.CUSTOM
    }

}
