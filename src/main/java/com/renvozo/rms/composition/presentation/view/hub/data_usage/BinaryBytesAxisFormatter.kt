/*
 * Turns an axis float into a byte-size label: the value is widened to Double, wrapped in Bytes
 * with the binary count style, then formatted.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.github.mikephil.charting.formatter.ValueFormatter
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes

class BinaryBytesAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val bytes = Bytes(value.toDouble(), ByteFormatter.CountStyle.BINARY)
        return bytes.formatted()
    }
}
