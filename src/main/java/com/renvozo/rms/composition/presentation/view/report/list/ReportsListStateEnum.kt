package com.renvozo.rms.composition.presentation.view.report.list

/** UI state of the reports list. */
enum class ReportsListStateEnum { DATA, EMPTY, ERROR, LOADING }
