package com.renvozo.rms.services.report

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.http.request
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.report.builder.CreateReport
import com.renvozo.rms.services.report.builder.DeleteReport
import com.renvozo.rms.services.report.builder.GenerateReport
import com.renvozo.rms.services.report.builder.GetAllReports
import com.renvozo.rms.services.report.builder.UpdateReport
import com.renvozo.rms.services.report.response.ReportGenerationSocketResponse
import com.renvozo.rms.services.report.response.ReportsDataListResponse
import com.renvozo.rms.services.report.value.ApplyFor
import com.renvozo.rms.services.report.value.ReportApplyForBuilder
import com.renvozo.rms.services.report.value.ReportParameter
import com.renvozo.rms.services.report.value.ReportTypeConfig
import com.renvozo.rms.services.report.value.ReportTypeConfigBuilder
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the report endpoints. Each method builds a request object and delegates to the HTTP
 * client, and generateReport also opens a socket to stream the result.
 */
class ReportService(private val client: RMSHttpClient, private val socketFactory: RMSSocketFactory) {

    /**
     * Create a new report.
     *
     * Allows to create a new report, configure the type as well as parameters.
     *
     * @param name Report name.
     * @param type Report configuration. To create report choose one of the [ReportTypeConfigBuilder] methods and configure it.
     * @param applyFor For which devices report should apply. To create report choose one of the [ReportApplyForBuilder] methods and configure it.
     * @param parameters Timeframe for which to generate the report. How far to move the time window for each day. This parameter is required for Period reports and not used for others. For other type of reports this parameter is considered as a preference. Choose one of the [ReportParameter] methods and configure it.
     * @param builder used to add query parameters
     * @return Successful response
     */

    suspend fun createReport(
        name: String,
        type: ReportTypeConfigBuilder.() -> ReportTypeConfig,
        applyFor: ReportApplyForBuilder.() -> ApplyFor,
        parameters: Set<ReportParameter>,
        builder: (CreateReport.() -> Unit) = {}
    ): RMSResult<SimpleSuccessResponse> {
        // The builder runs after the required fields are set, so it can add query parameters to
        // them. The empty default leaves the request unchanged.
        val request = CreateReport(name, type, applyFor, parameters).apply(builder)
        return client.request<SimpleSuccessResponse>(request)
    }

    /**
     * Retrieve all reports.
     *
     * @param builder used to add query parameters
     * @return Successful response
     */

    suspend fun getAllReports(
        builder: GetAllReports.() -> Unit = {}
    ): RMSResult<ReportsDataListResponse> {
        val request = GetAllReports().apply(builder)
        return client.request<ReportsDataListResponse>(request)
    }

    /**
     * Generate a report by report ID.
     *
     * To generate report use this method and after that read data from socket.
     *
     * @param reportId ID of the report for which you want to generate report.
     * @param onResponse called with each message received on the report channel
     * @param onError called when the request fails, no channel is returned or the socket reports an error
     */

    suspend fun generateReport(
        reportId: Int,
        onResponse: (RMSSocketResponse<ReportGenerationSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        // Every non-success result is mapped to an RMSSocketError and passed to onError. A result
        // type not listed below falls through to a generic exception.
        when (val result = client.request<SimpleSuccessResponse>(GenerateReport(reportId))) {
            is RMSResult.Success -> {
                val channel = result.data?.meta?.channel
                // A successful request without a channel gets NoChannel, and no socket is created.
                if (channel == null) {
                    onError(RMSSocketError.NoChannel)
                    return
                }
                // The continuation is never resumed here, so this call suspends until the calling
                // coroutine is cancelled. Report data arrives only through onResponse while it
                // waits.
                suspendCancellableCoroutine<Unit> { continutation ->
                    val socket = RMSSocket(
                        socketFactory.sessionRefreshManager,
                        socketFactory.logger
                    )
                    // Failures raised by the subscriber are wrapped as RMSSocketError.Exception,
                    // so onError receives a single error type for both HTTP and socket failures.
                    socket.subscriber = socket.Subscriber(
                        channel,
                        onResponse,
                        { onError(RMSSocketError.Exception(it)) },
                        ReportGenerationSocketResponse::class
                    )
                    // The socket starts with the manager's latest auth state, and only then is it
                    // added to that manager.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)
                    // The socket is closed only when the cancellation cause is a
                    // CancellationException. Any other cause leaves it open and still registered
                    // with the session refresh manager.
                    continutation.invokeOnCancellation {
                        if (it is CancellationException) {
                            socket.close()
                        }
                    }
                }
            }

            is RMSResult.ApiError -> onError(RMSSocketError.ApiError(result.error))
            is RMSResult.Exception -> onError(RMSSocketError.Exception(result.exception))
            is RMSResult.InsufficientPermissions -> onError(RMSSocketError.InsufficientPermissions)
            else -> onError(RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!")))
        }
    }

    /**
     * Update an existing report by ID.
     *
     * @param reportId ID of the report which you want to update.
     * @param builder used to add query parameters
     * @return Successful response
     */

    suspend fun updateReport(
        reportId: Int,
        builder: (UpdateReport.() -> Unit) = {}
    ): RMSResult<SimpleSuccessResponse> {
        val request = UpdateReport(reportId).apply(builder)
        return client.request<SimpleSuccessResponse>(request)
    }

    /**
     * Delete a report by report ID.
     *
     * @param reportId 	ID of the report which you want to delete.
     * @return Successful response
     */

    suspend fun deleteReport(
        reportId: Int
    ): RMSResult<SimpleSuccessResponse> {
        return client.request<SimpleSuccessResponse>(DeleteReport(reportId))

    }

}
