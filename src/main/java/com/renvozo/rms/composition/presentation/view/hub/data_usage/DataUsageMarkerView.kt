/*
 * Shows the date and byte amount of a highlighted DataPoint in a marker popup, centred over the
 * point except near the chart's right edge, where it is drawn wholly to the left.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.renvozo.features.vpnhubs.details.data_usage.chart.DataPoint
import com.renvozo.rms.composition.R

class DataUsageMarkerView internal constructor(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private val date: TextView = findViewById<TextView>(R.id.tvDate)!!
    private val bytes: TextView = findViewById<TextView>(R.id.tvBytes)!!

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e == null) return
        val point = e.data as? DataPoint ?: return
        date.text = point.timestamp.formatted()
        bytes.text = point.data.formatted()
        // Runs after the texts are set so the base class measures the marker with its new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // E.g. chart 1000 px wide, marker 340 px: the cutoff is 1000 - 200 = 800, so at posX 850
        // the offset is -340, otherwise it is -170.
        offset.x = if (posX > chartView.width - width / 1.7) {
            -width.toFloat()
        } else {
            -(width / 2).toFloat()
        }
        return offset
    }
}
