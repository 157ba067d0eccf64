/*
 * Lambda that returns a new MutableState<Boolean>, starting false, on every call.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.runtime.mutableStateOf

val DevicesFieldHasErrorInit = { mutableStateOf(false) }
