/*
 * A report is either generated with its id, or not yet generated with the template id to use.
 */
package com.renvozo.features.generated_report_details

sealed class GeneratedReportDetail {
    data class Generated(val id : Int) : GeneratedReportDetail()
    data class NotGenerated(val reportTemplateId: Int) : GeneratedReportDetail()
}
