/*
 * Models each state of the generated report details view as a closed set of cases, so a `when`
 * over it can cover all of them; only the three generation states share the Message pair.
 */
package com.renvozo.features.generated_report_details

sealed class GeneratedReportDetailsViewState {

    data class Content(
        val information: List<GeneratedReportDetails>
    ) : GeneratedReportDetailsViewState()

    data class Error(
        val title: String? = null,
        val message: String? = null
    ) : GeneratedReportDetailsViewState()

    data object Loading : GeneratedReportDetailsViewState()

    data object Idle : GeneratedReportDetailsViewState()

    /**
     * Generation states wrap a Message rather than a bare string, so each can carry an optional
     * title alongside its text.
     */
    data class Generating(val message: Message) : GeneratedReportDetailsViewState()
    data class GenerationError(val message: Message) : GeneratedReportDetailsViewState()
    data class GenerationNotPossible(val message: Message) : GeneratedReportDetailsViewState()

    data class NoInformation(val message: String) : GeneratedReportDetailsViewState()

    data class Message(
        val title: String? = null,
        val value: String? = null
    )
}
