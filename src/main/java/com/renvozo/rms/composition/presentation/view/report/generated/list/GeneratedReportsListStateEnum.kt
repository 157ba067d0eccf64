/*
 * Which one of four exclusive states the generated-reports list shows.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

enum class GeneratedReportsListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING,
}
