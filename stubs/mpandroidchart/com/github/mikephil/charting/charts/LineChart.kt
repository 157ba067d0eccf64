// Stand-in for MPAndroidChart's LineChart (the library is not served): a plain View that keeps
// the data, settings, marker and highlight it is given and draws each data set as a polyline, the
// axes' first and last labels through their formatters and the marker over the highlighted entry.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class LineChart(context: Context) : View(context) {
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isDoubleTapToZoomEnabled: Boolean = true
    var marker: MarkerView? = null

    @set:JvmName("setTouchEnabledValue")
    var isTouchEnabled: Boolean = true

    var highlighted: Highlight? = null
        private set
    var onChartValueSelectedListener: OnChartValueSelectedListener? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f }

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener) {
        onChartValueSelectedListener = listener
    }

    fun highlightValue(highlight: Highlight?) {
        highlighted = highlight
        // The marker shows the highlighted entry of its data set.
        val entry = highlight?.let { h -> data?.dataSets?.getOrNull(h.dataSetIndex)?.entries?.firstOrNull { it.x == h.x } }
        if (entry != null) marker?.refreshContent(entry, highlight)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty()
        val entries = sets.flatMap { it.entries }
        if (entries.isEmpty() || width == 0 || height == 0) return
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = entries.minOf { it.y }
        val maxY = entries.maxOf { it.y }
        fun px(x: Float) = if (maxX == minX) width / 2f else (x - minX) / (maxX - minX) * width
        fun py(y: Float) = if (maxY == minY) height / 2f else height - (y - minY) / (maxY - minY) * height
        sets.forEach { set ->
            paint.color = set.color
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
        }
        fun label(axis: AxisBase, value: Float) = axis.valueFormatter?.getFormattedValue(value) ?: value.toString()
        if (xAxis.isEnabled) listOf(minX, maxX).forEach { x ->
            canvas.drawText(label(xAxis, x), px(x), height.toFloat(), textPaint.apply { color = xAxis.textColor })
        }
        if (axisLeft.isEnabled) listOf(minY, maxY).forEach { y ->
            canvas.drawText(label(axisLeft, y), 0f, py(y), textPaint.apply { color = axisLeft.textColor })
        }
        val h = highlighted ?: return
        val shown = marker ?: return
        val offset = shown.getOffsetForDrawingAtPoint(px(h.x), py(h.y))
        canvas.save()
        canvas.translate(px(h.x) + offset.x, py(h.y) + offset.y)
        shown.draw(canvas)
        canvas.restore()
    }
}
