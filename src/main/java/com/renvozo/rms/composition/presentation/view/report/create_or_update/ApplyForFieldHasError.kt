/*
 * Each call of this lambda yields a fresh MutableState starting at false, never shared.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

val ApplyForFieldHasError = { mutableStateOf(false) }
