// Stand-in for MPAndroidChart's Highlight (the library is not served): the selected entry's
// position and the index of the data set it belongs to.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
