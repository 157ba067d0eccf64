// Stand-in for MPAndroidChart's Entry (the library is not served): one x/y point with an
// optional payload.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float, var data: Any? = null)
