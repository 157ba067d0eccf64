// Stand-in for MPAndroidChart's LineData (the library is not served): the data sets of a chart.
package com.github.mikephil.charting.data

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
