/*
 * Each call of this lambda returns a new MutableState whose value starts false.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

val ParametersFieldHasError = {mutableStateOf(false)}
