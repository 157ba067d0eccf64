/*
 * Models the generated reports list as exactly one of four cases: loading, a loaded page of
 * reports with a total, an empty result with a title, or an error.
 */
package com.renvozo.features.generatedreports

sealed class GeneratedReportsListState {

    data object Loading : GeneratedReportsListState()

    data class Data(
        val data: List<GeneratedReport>,
        val total: Int,
        val isFirstPage: Boolean
    ) : GeneratedReportsListState()


    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : GeneratedReportsListState()

    data class Error(
        val title: String
    ) : GeneratedReportsListState()

}
