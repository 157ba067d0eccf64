/*
 * Supplies a text-change callback that takes the new string and discards it.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

internal fun DateRangeTextChanged() = { _: String ->
}
