package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAxisFormatter(private val timeBase: Long = 0L) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Axis values are seconds after timeBase (epoch seconds), which is added back before the
        // scaling to milliseconds, shown in the device locale.
        val date = Date((value.toLong() + timeBase) * 1000)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return simpleDateFormat.format(date)
    }
}
