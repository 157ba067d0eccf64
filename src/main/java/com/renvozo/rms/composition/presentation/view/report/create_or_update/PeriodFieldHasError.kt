package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

/**
 * Every call makes a distinct error flag starting at false.
 */
val PeriodFieldHasError = {mutableStateOf(false)}
