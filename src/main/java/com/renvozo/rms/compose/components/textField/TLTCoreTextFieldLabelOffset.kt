/*
 * Ignores its input and returns -50; for example, 0 and 200 both map to -50.
 */
package com.renvozo.rms.compose.components.textField

internal object TLTCoreTextFieldLabelOffset : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return -50
    }
}
