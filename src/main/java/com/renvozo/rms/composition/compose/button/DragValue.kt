package com.renvozo.rms.composition.compose.button

/**
 * Private, so only code in this file can refer to it.
 */
private enum class DragValue { Start, End }
