/*
 * Identifies a report template by its id and name.
 */
package com.renvozo.features.generatedreports

data class ReportTemplate(
    val id: Int,
    val name: String
)
