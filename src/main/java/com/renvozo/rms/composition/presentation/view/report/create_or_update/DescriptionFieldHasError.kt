/*
 * Each call of this lambda yields a separate MutableState holding false initially.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

val DescriptionFieldHasError = {mutableStateOf(false)}
