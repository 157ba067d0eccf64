/*
 * Holds two drag positions, Start and End, visible only within this module.
 */
package com.renvozo.rms.composition.compose.button

internal enum class DragValue { Start, End }
