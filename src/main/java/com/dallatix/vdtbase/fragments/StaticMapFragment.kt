/*
 * Shows a floor image in a full-size PinView and turns taps on it into marker clicks or
 * deselection for the hosting activity, which must implement IMuseumFragment. A single confirmed
 * tap is hit-tested against the drawn marker bitmaps. Selecting a marker can be deferred: while
 * the image isn't ready, the centring step waits in pendingSelection and runs from the image's
 * onReady.
 */
package com.dallatix.vdtbase.fragments

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.MarkerViewModel
import com.dallatix.vdtbase.support.PinView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class StaticMapFragment : Fragment() {
    companion object {
        fun newInstance() = StaticMapFragment()
    }

    interface IMuseumFragment {
        fun onStaticMapReady(mapView: PinView)
        fun onItemClick(markerViewModel: MarkerViewModel)
        fun onDeselect()
        fun onAnimateScaleAndCenterAnimationFinish()
    }

    private lateinit var pinView: PinView
    /**
     * Only the latest deferred selection is kept, and onReady runs it at most once before clearing
     * it.
     */
    private var pendingSelection: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pinView = PinView(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        return pinView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = requireActivity() as IMuseumFragment
        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Fires only after the detector has ruled out a double tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val marker = findMarkerAt(e.x, e.y)
                if (marker != null) listener.onItemClick(marker.markerViewModel) else listener.onDeselect()
                return true
            }
        })
        // Whenever the detector reports an event as handled, PinView's own touch handling doesn't
        // see it.
        pinView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        pinView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                pendingSelection?.invoke()
                pendingSelection = null
            }
        })
        listener.onStaticMapReady(pinView)
    }

    private fun findMarkerAt(x: Float, y: Float): PinView.Marker? {
        if (!pinView.isReady) return null
        // The last match wins because onDraw paints later markers on top. The box is the bitmap
        // placed by the same anchor fractions that onDraw uses: a 40 by 60 bitmap with anchors 0.5
        // and 1 at view point (100, 200) covers x 80 to 120 and y 140 to 200.
        return pinView.markers?.lastOrNull {
            val point = pinView.sourceToViewCoord(it.point) ?: return@lastOrNull false
            val left = point.x - it.bitmap.width * AppFlowProvider.xAnchorPoint()
            val top = point.y - it.bitmap.height * AppFlowProvider.yAnchorPoint()
            x >= left && x <= left + it.bitmap.width && y >= top && y <= top + it.bitmap.height
        }
    }

    fun selectMarkerFromTagId(id: Long, animate: Boolean, waitForRedraw: Boolean) {
        val select: () -> Unit = {
            pinView.markers?.firstOrNull { it.markerViewModel.id == id }?.let { marker ->
                if (animate)
                    // The animation keeps the current scale and tells the activity when it
                    // completes; the jump below sends no such notice.
                    pinView.animateCenter(marker.point)?.withOnAnimationEventListener(object : SubsamplingScaleImageView.DefaultOnAnimationEventListener() {
                        override fun onComplete() {
                            (activity as? IMuseumFragment)?.onAnimateScaleAndCenterAnimationFinish()
                        }
                    })?.start()
                else
                    pinView.setScaleAndCenter(pinView.scale, marker.point)
            }
        }
        // floorSelected has just set a new image: centre once it is ready.
        if (waitForRedraw && !pinView.isReady) pendingSelection = select else select()
    }
}
