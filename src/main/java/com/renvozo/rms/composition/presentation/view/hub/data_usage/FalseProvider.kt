/*
 * A no-argument Boolean supplier that returns false on every call.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

private object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
