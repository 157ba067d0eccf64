/*
 * Suspends to load one page of generated reports for a template, selected by offset and page size,
 * and returns it as a LoadingResult.
 */
package com.renvozo.features.generatedreports

import com.renvozo.libraries.loader.LoadingResult

interface GetGeneratedReports {

    suspend operator fun invoke(
        templateId: Int,
        offset: Int,
        size: Int,
    ): LoadingResult<GeneratedReport>

}
