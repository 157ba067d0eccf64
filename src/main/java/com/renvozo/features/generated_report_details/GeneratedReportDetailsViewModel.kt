/*
 * Drives a screen for one generated report. It either starts generation from a template or loads
 * details for an existing report id, and publishes each outcome as a view state. The constructor
 * value picks the path; when generation completes, the stored report is replaced by a Generated
 * one and the same detail load follows. Title, deleting flag, view state and pop-up are exposed as
 * read-only state flows, and navigation goes out through the Delegate. Deletion first asks for
 * confirmation through an alert, then either reports success to the caller or shows an error
 * pop-up.
 */
package com.renvozo.features.generated_report_details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.generated_report_details.GeneratedReportDetails.Devices.Device
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * report is a var because a completed generation replaces a NotGenerated value with a Generated
 * one; getDetails and _delete read it when called, so they only act after that swap.
 */
class GeneratedReportDetailsViewModel(
    private var report: GeneratedReportDetail,
    private val deleteGeneratedReport: DeleteGeneratedReport,
    private val generate: GenerateReport,
    private val onDeleted: () -> Unit,
    private val getGeneratedReportDetails: GetGeneratedReportDetails,
    private val delegate: Delegate,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController
) : ViewModel() {

    /**
     * The initial title comes from the constructor value: Generated with id 42 gives "#42", while
     * NotGenerated shows placeholder text until a successful detail load sets the id title.
     */
    private val _title =
        MutableStateFlow(
            when (val report = report) {
                is GeneratedReportDetail.Generated -> "#${report.id}"
                is GeneratedReportDetail.NotGenerated -> "Generating report"
            }
        )
    val title: StateFlow<String> =
        _title.asStateFlow()

    private val _isDeleting = MutableStateFlow(false)
    val isDeleting: StateFlow<Boolean> =
        _isDeleting.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    internal val _viewState = MutableStateFlow<GeneratedReportDetailsViewState>(GeneratedReportDetailsViewState.Idle)
    val viewState = _viewState.asStateFlow()

    /**
     * The Generated path sets Loading before starting the fetch, because getDetails only writes
     * the final state. The NotGenerated path sets Generating inside its own coroutine.
     */
    init {
        when (report) {
            is GeneratedReportDetail.Generated -> {
                _viewState.value = GeneratedReportDetailsViewState.Loading
                getDetails()
            }

            is GeneratedReportDetail.NotGenerated -> generateReport()
        }
    }

    fun onBack() {
        delegate.onBack()
    }

    /**
     * This is a no-op unless report is Generated. Callers are expected to set Loading first.
     */
    internal fun getDetails() {
        (report as? GeneratedReportDetail.Generated)?.let { report ->
            scope.launch {
                // Each response maps to one final state. For Error, the fallback text is passed as
                // the first field only when the response has no message, so exactly one of the two
                // fields is non-null.
                when (val response = getGeneratedReportDetails(report.id)) {
                    is GetGeneratedReportDetails.Response.Success -> {
                        _title.value = "#${report.id}"
                        _viewState.value = GeneratedReportDetailsViewState.Content(
                            response.information
                        )
                    }

                    is GetGeneratedReportDetails.Response.NoInformation ->
                        _viewState.value = GeneratedReportDetailsViewState.NoInformation(
                            response.message ?: "No information about this generated report"
                        )

                    is GetGeneratedReportDetails.Response.Error -> _viewState.value =
                        GeneratedReportDetailsViewState.Error(
                            if (response.message == null) "Unable to get generated report information, try again" else null,
                            response.message
                        )
                }
            }
        }
    }

    private fun generateReport() {
        (report as? GeneratedReportDetail.NotGenerated)?.let { notGenerated ->
            scope.launch {
                _viewState.value = GeneratedReportDetailsViewState.Generating(
                    GeneratedReportDetailsViewState.Message(value = "Starting report generation")
                )
                // The callback can run more than once. Each Pending replaces the Generating
                // message, Completed hands over to detail loading, and Error ends in one of two
                // states chosen by its type.
                generate(
                    notGenerated.reportTemplateId
                ) { response ->
                    when (response) {
                        is GenerateReport.Response.Completed -> {
                            // report must be replaced before calling getDetails, since getDetails
                            // casts to Generated and would otherwise skip the fetch.
                            report = GeneratedReportDetail.Generated(response.generatedReportId)
                            _viewState.value =
                                GeneratedReportDetailsViewState.Loading
                            getDetails()
                        }

                        is GenerateReport.Response.Pending -> _viewState.value =
                            GeneratedReportDetailsViewState.Generating(
                                GeneratedReportDetailsViewState.Message(
                                    response.title,
                                    response.message
                                )
                            )

                        is GenerateReport.Response.Error ->
                            GeneratedReportDetailsViewState.Message(
                                if (response.message == null) "Unable to generate report, try again" else null,
                                response.message
                            ).let { message ->
                                _viewState.value = when (response.type) {
                                    GenerateReport.Response.Error.Type.ERROR -> GeneratedReportDetailsViewState.GenerationError(
                                        message
                                    )

                                    GenerateReport.Response.Error.Type.GENERATION_NOT_POSSIBLE -> GeneratedReportDetailsViewState.GenerationNotPossible(
                                        message
                                    )
                                }
                            }
                    }
                }
            }
        }
    }

    fun onRetry() {
        // Only GenerationError reruns generation. Every other state reloads details, which only
        // fetches when report is Generated.
        if (viewState.value is GeneratedReportDetailsViewState.GenerationError) {
            generateReport()
        } else {
            _viewState.value = GeneratedReportDetailsViewState.Loading
            getDetails()
        }
    }

    fun onDeviceClick(device: Device) {
        delegate.onDeviceDetails(device)
    }

    /**
     * Deletion runs only from the destructive button's click; Cancel adds no action here.
     */
    fun onDelete() {
        alert.show(
            Alert {
                title = "Are you sure to remove generated report?"
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Remove"
                        event = Alert.Button.Event.DESTRUCTIVE
                        onClick = { _delete() }
                    }
                )
            }
        )
    }

    /**
     * Deletion only runs for a Generated report. _isDeleting is true only while the delete use
     * case is awaited, and it is cleared before the response is handled, whether that response is
     * success or error.
     */
    internal fun _delete() {
        (report as? GeneratedReportDetail.Generated)?.let { report ->
            scope.launch {
                _isDeleting.value = true
                val response = deleteGeneratedReport(report.id)
                _isDeleting.value = false
                when (response) {
                    is DeleteGeneratedReport.Response.Success -> {
                        // The onDeleted callback runs before navigating back, so the caller hears
                        // about the removal while this screen is still active.
                        onDeleted()
                        delegate.onBack()
                    }

                    is DeleteGeneratedReport.Response.Error -> {
                        scope.launch {
                            // The pop-up's onDismiss clears it through the same controller whose
                            // popUp flow this view model exposes.
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = response.message ?: "Unable to delete generated report, try again."
                                    onDismiss = { popUpController.dismiss() }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the only way out of the screen for navigation: back (also used after a successful
     * delete) and opening a device's details.
     */
    interface Delegate {

        fun onBack()

        fun onDeviceDetails(device: Device)
    }
}
