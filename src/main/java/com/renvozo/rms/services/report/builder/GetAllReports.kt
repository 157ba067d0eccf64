package com.renvozo.rms.services.report.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType

/**
 * Lists reports with a GET request. Every option ends up in the query string, and each method
 * returns this so calls can be chained.
 */
public class GetAllReports : RMSRequest, Pageable<GetAllReports>, Searchable<GetAllReports> {
    /**
     * Paging, search and all filters write into this one set of parameters, and build sends it as
     * it stands.
     */
    private var params = QueryParams()

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllReports {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllReports {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    /**
     * Report Periods
     *
     * Optional. Filters reports by period(daily, weekly, monthly ...)
     *
     * Multiple
     * Is encoded to String
     */
    public fun periods(value: Set<ReportPeriod>): GetAllReports {
        // The whole set is sent as one query value under the key period. QueryValueSeparator
        // formats that value.
        val period = ReportsQueryValue.Periods(value)
        params.put(period.key, period.queryValue)
        return this
    }

    /**
     * Company ids
     *
     * Optional. Filters reports by company_id/s
     *
     * Multiple
     * Is encoded to String
     */
    public fun companyIds(value: Set<Int>): GetAllReports {
        val companyId = ReportsQueryValue.CompanyIds(value)
        params.put(companyId.key, companyId.queryValue)
        return this
    }

    /**
     * Applied For
     *
     * Optional. Filters reports by applied_by
     *
     * Multiple
     * Is encoded to String
     */
    public fun appliedFor(value: Set<ReportApplyFor>): GetAllReports {
        val appliedBy = ReportsQueryValue.AppliedBy(value)
        params.put(appliedBy.key, appliedBy.queryValue)
        return this
    }

    /**
     * Report type
     *
     * Optional. Filters reports by type of report
     *
     * Is encoded to String
     */
    public fun type(value: ReportType): GetAllReports {
        // This takes a single value, so it uses the put overload that takes the QueryValue itself
        // instead of a key and a value.
        params.put(ReportsQueryValue.Type(value))
        return this
    }

    /**
     * No Content-Type header is set, unlike the other report requests, because this request has no
     * body.
     */
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "reports",
            queryParams = params,
        )
}
