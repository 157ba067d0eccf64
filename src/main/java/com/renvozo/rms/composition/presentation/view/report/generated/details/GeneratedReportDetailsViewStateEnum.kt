package com.renvozo.rms.composition.presentation.view.report.generated.details

import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewState

/**
 * Names only which view state case is active, without the case's contents.
 */
enum class GeneratedReportDetailsViewStateEnum {
    IDLE,
    GENERATING,
    GENERATION_ERROR,
    GENERATION_NOT_POSSIBLE,
    LOADING,
    CONTENT,
    ERROR,
    NO_INFORMATION
}

val GeneratedReportDetailsViewState.viewStateEnum: GeneratedReportDetailsViewStateEnum
    get() = when (this) {
        is GeneratedReportDetailsViewState.Idle -> GeneratedReportDetailsViewStateEnum.IDLE
        is GeneratedReportDetailsViewState.Generating -> GeneratedReportDetailsViewStateEnum.GENERATING
        is GeneratedReportDetailsViewState.GenerationError -> GeneratedReportDetailsViewStateEnum.GENERATION_ERROR
        is GeneratedReportDetailsViewState.GenerationNotPossible -> GeneratedReportDetailsViewStateEnum.GENERATION_NOT_POSSIBLE
        is GeneratedReportDetailsViewState.Loading -> GeneratedReportDetailsViewStateEnum.LOADING
        is GeneratedReportDetailsViewState.Content -> GeneratedReportDetailsViewStateEnum.CONTENT
        is GeneratedReportDetailsViewState.Error -> GeneratedReportDetailsViewStateEnum.ERROR
        is GeneratedReportDetailsViewState.NoInformation -> GeneratedReportDetailsViewStateEnum.NO_INFORMATION
    }
