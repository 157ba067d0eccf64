/*
 * Holds a lambda that creates a new MutableState set to false on each call.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.runtime.mutableStateOf

val AppliedListFieldHasError = { mutableStateOf(false) }
