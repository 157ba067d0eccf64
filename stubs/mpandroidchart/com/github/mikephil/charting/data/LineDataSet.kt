// Stand-in for MPAndroidChart's LineDataSet (the library is not served): the entries of one line
// with its label and the colour settings the app gives it.
package com.github.mikephil.charting.data

class LineDataSet(val entries: List<Entry>, val label: String) {
    var valueTextColor: Int = 0xFF000000.toInt()
    var fillColor: Int = 0xFF000000.toInt()
    var circleColor: Int = 0xFF000000.toInt()
        private set
    var isDrawValuesEnabled: Boolean = true
        private set

    @set:JvmName("setColorValue")
    var color: Int = 0xFF000000.toInt()

    fun setColor(color: Int) {
        this.color = color
    }

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}
