package com.renvozo.features.reports

import com.renvozo.rms.features.common.domain.model.report.Report

public sealed class ReportsListState {

    /** Reports are being loaded */
    public object Loading : ReportsListState()

    /**
     * State representing an empty list of reports
     *
     * @property initiallyEmpty If true, indicates empty list of reports on first page load.
     */
    public data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false,
    ) : ReportsListState()

    /**
     * Total is kept apart from data.size, and isFirstPage marks whether data is the first page.
     */
    public data class Data(
        val data: List<Report>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : ReportsListState()

    /**
     * Only a title is carried here. Unlike Empty, there is no message.
     */
    public data class Error(val title: String) : ReportsListState()
}
