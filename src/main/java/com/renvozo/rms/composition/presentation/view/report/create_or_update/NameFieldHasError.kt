/*
 * Each call of this lambda builds its own MutableState, initially false, unshared.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

val NameFieldHasError = { mutableStateOf(false) }
