// Stand-in for MPAndroidChart's MarkerView (the library is not served): a layout inflated from
// the given resource that a chart shows over the highlighted entry.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    @get:JvmName("getOffsetValue")
    val offset: MPPointF = MPPointF()

    lateinit var chartView: View

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    open fun getOffset(): MPPointF = offset

    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = getOffset()

    open fun refreshContent(e: Entry?, highlight: Highlight?) {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
