/*
 * Composition local that hands descendants the parent AppNavController; reading it when none is
 * provided throws.
 */
package com.renvozo.rms.compose.components.provider

import androidx.compose.runtime.compositionLocalOf

val LocalParentAppNavController = compositionLocalOf<AppNavController> {
    throw IllegalStateException("No AppNavController found!")
}
