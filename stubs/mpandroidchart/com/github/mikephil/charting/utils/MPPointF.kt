// Stand-in for MPAndroidChart's MPPointF (the library is not served): a mutable x/y point.
package com.github.mikephil.charting.utils

class MPPointF(var x: Float = 0f, var y: Float = 0f)
