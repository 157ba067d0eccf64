/*
 * A shared click action that does nothing when invoked.
 */
package com.renvozo.rms.compose.components.buttons

import kotlin.jvm.internal.Lambda

internal object TLTButtonEmptyAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
