/*
 * Draws marker bitmaps over a zoomable image, each at its source-image point offset by the shared
 * anchor fractions, and can zoom to frame a set of markers.
 */
package com.dallatix.vdtbase.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.MarkerViewModel
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SubsamplingScaleImageView(context, attrs) {
    class Marker(val point: PointF, val markerViewModel: MarkerViewModel, val bitmap: Bitmap)

    var markers: MutableList<Marker>? = mutableListOf()

    fun addMarkers(list: List<Marker>) {
        /**
         * Appends without clearing; invalidate schedules the redraw that shows them.
         */
        markers?.addAll(list)
        invalidate()
    }

    fun frameMarkers(list: List<Marker>, animate: Boolean) {
        // minOf and maxOf throw on an empty list, hence the early return.
        if (list.isEmpty()) return
        val left = list.minOf { it.point.x }
        val right = list.maxOf { it.point.x }
        val top = list.minOf { it.point.y }
        val bottom = list.maxOf { it.point.y }
        val center = PointF((left + right) / 2, (top + bottom) / 2)
        // The box's fit is capped by maxScale: x 100 to 300 and y 50 to 150 in a 1000 by 600 view
        // give min(5, 6), so 5; a single marker gives infinite fits and so maxScale.
        val scale = minOf(width / (right - left), height / (bottom - top), maxScale)
        if (animate) animateScaleAndCenter(scale, center)?.start() else setScaleAndCenter(scale, center)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady) return
        markers?.forEach {
            val point = sourceToViewCoord(it.point) ?: return@forEach
            canvas.drawBitmap(it.bitmap, point.x - it.bitmap.width * AppFlowProvider.xAnchorPoint(), point.y - it.bitmap.height * AppFlowProvider.yAnchorPoint(), null)
        }
    }
}
