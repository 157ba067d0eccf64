package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Axis values are epoch seconds scaled to milliseconds, so 90f gives 90000 ms, shown in
        // the device locale.
        val date = Date(value.toLong() * 1000)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return simpleDateFormat.format(date)
    }
}
