/*
 * Robolectric tests of PathActivity on the main-it path, covering floor buttons, the PinView map
 * with its markers, the POI list in a bottom sheet, and the round trip to PoiActivity. Every
 * interaction is followed by settle(), so assertions read a stable state. settle() redraws the map
 * until it reports ready, then advances the main looper 400 ms. returnFromPoi checks the request
 * for a POI, starts PoiActivity and can page forward. It then finishes PoiActivity and feeds its
 * result back to the path screen.
 */
package com.dallatix.vdtbase

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.vdtbase.activities.ExtraActivity
import com.dallatix.vdtbase.activities.PathActivity
import com.dallatix.vdtbase.activities.PoiActivity
import com.dallatix.vdtbase.support.AlertFragment
import com.dallatix.vdtbase.support.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PathScreenTest {
    private lateinit var path: PathActivity
    /**
     * Getters, so each access looks up the view on the current path activity; both assume open()
     * has run.
     */
    private val floors get() = path.findViewById<ViewGroup>(R.id.floorContainer)
    /**
     * The map fragment's root view is the PinView.
     */
    private val pin get() = path.supportFragmentManager.findFragmentById(R.id.mapContainer)!!.requireView() as PinView

    private fun open() {
        download(1, 2, 3)
        path = Robolectric.buildActivity(PathActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PathActivity::class.java)
            .putExtra(PathActivity.EXTRA_PATH_UUID, "main-it")).setup().get()
        // Waits for both floor buttons before settling the map.
        assertTrue(idleUntil { floors.childCount == 2 })
        settle()
    }

    private fun settle() {
        // An off-screen canvas the size of the view lets the test call draw() itself; isReady is
        // checked after each draw.
        val canvas = Canvas(Bitmap.createBitmap(pin.width, pin.height, Bitmap.Config.ARGB_8888))
        assertTrue(idleUntil { pin.draw(canvas); pin.isReady })
        // Runs main-thread work due within the next 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun rows() = path.findViewById<RecyclerView>(R.id.recyclerView).children.toList()
    /**
     * With selected set only highlighted rows are kept; a row's first visible text is its title.
     */
    private fun titles(selected: Boolean = false) = rows().filter { !selected || it.isSelected }.map { visibleTexts(it)[0] }
    private fun row(title: String) = rows().first { visibleTexts(it)[0] == title }
    private fun click(v: View) { v.performClick(); settle() }
    private fun markers() = pin.markers!!.map { it.markerViewModel.id }
    private fun expanded() = BottomSheetBehavior.from(path.findViewById<View>(R.id.bottomSheet)).state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Taps at the marker's view position shifted by dy; the default -5 lands a little above its
     * point, for example 295 for a point at 300, while +5 is used below to land off the marker.
     */
    private fun tapMap(id: Long, dy: Float = -5f) {
        val p = pin.sourceToViewCoord(pin.markers!!.first { it.markerViewModel.id == id }.point)!!
        val t = SystemClock.uptimeMillis()
        // Down and up share one down time and timestamp, forming an instant tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) pin.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y + dy, 0))
        settle()
    }

    private fun returnFromPoi(id: Long, next: Boolean = false) {
        val started = shadowOf(path).peekNextStartedActivityForResult()
        // Expects request code 502 with path id 2 and the given POI id, joined into one string so
        // a mismatch shows all three.
        assertEquals("502 2 $id", started.run { "$requestCode ${intent.getLongExtra("EXTRA_PATH_ID", -1)} ${intent.getLongExtra("EXTRA_POI_ID", -1)}" })
        val poi = path.startNext(PoiActivity::class.java)
        if (next) poi.findViewById<View>(R.id.btnNext).performClick()
        poi.finish()
        // PoiActivity is finished inside the test, so its result is delivered by hand with the
        // original request intent.
        shadowOf(path).receiveResult(started.intent, shadowOf(poi).resultCode, shadowOf(poi).resultIntent)
        settle()
    }

    @Test
    fun pathShowsFloorsMapAndListAndOpensPoisFromListAndMarkers() {
        open()
        assertEquals(listOf("Piano terra", "Primo piano"), floors.children.map { (it as Button).text.toString() }.toList())
        // The ground floor is selected at start and shows markers 1 and 2 with matching rows.
        assertEquals(listOf(true, false), floors.children.map { it.isSelected }.toList())
        assertEquals(listOf(1L, 2L), markers())
        assertEquals(listOf("Ingresso", "Sala delle statue"), titles())

        click(floors.getChildAt(1))
        assertEquals(listOf(false, true), floors.children.map { it.isSelected }.toList())
        assertEquals(listOf(3L, 4L), markers())
        assertEquals(listOf("Sala dei dipinti", "Terrazza"), titles())
        // The first click on Terrazza selects it; the second would open it, but it is locked, so
        // an alert naming Terrazza appears instead of PoiActivity.
        click(row("Terrazza"))
        click(row("Terrazza"))
        val alert = path.supportFragmentManager.fragments.filterIsInstance<AlertFragment>().single()
        assertTrue(visibleTexts(alert.requireView()).any { "Terrazza" in it })
        assertNull(shadowOf(path).peekNextStartedActivity())
        // The alert's first button closes it before switching floors.
        click(alert.requireView().findViewById<ViewGroup>(R.id.buttonsContainer).getChildAt(0))

        click(floors.getChildAt(0))
        assertEquals(listOf(1L, 2L), markers())
        assertFalse(expanded())
        // A first marker tap selects Ingresso and expands the bottom sheet.
        tapMap(1)
        assertEquals(listOf("Ingresso"), titles(true))
        assertTrue(expanded())
        // Tapping the already selected marker opens the POI.
        tapMap(1)
        returnFromPoi(1)
        // After the return, the Ingresso row also shows the visited status.
        assertEquals(listOf("Ingresso", path.getString(R.string.poi_status_visited)), visibleTexts(row("Ingresso")))

        click(row("Sala delle statue"))
        assertEquals(listOf("Sala delle statue"), titles(true))
        // Clicking an already selected row opens it, as with markers.
        click(row("Sala delle statue"))
        assertEquals(2L, shadowOf(path).nextStartedActivity.getLongExtra("EXTRA_POI_ID", -1))

        path.findViewById<View>(R.id.btnExtra).performClick()
        assertFalse(path.startNext(ExtraActivity::class.java).isFinishing)
        // btnBack finishes the path screen.
        path.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(path.isFinishing)
    }

    @Test
    fun selectionFollowsTapsOnMarkersAndClearsOffThem() {
        open()
        click(row("Ingresso"))
        tapMap(2)
        assertEquals(listOf("Sala delle statue"), titles(true))
        // An offset of +5 misses the marker; the selection clears and nothing opens.
        tapMap(2, 5f)
        assertEquals(listOf<String>(), titles(true))
        assertNull(shadowOf(path).peekNextStartedActivity())
    }

    @Test
    fun poiResultRefreshesTheReturnedPoiOnItsFloorAndCancelChangesNothing() {
        open()
        click(row("Sala delle statue"))
        click(row("Sala delle statue"))
        // Paging forward in PoiActivity returns POI 3, which is on the first floor, so the path
        // screen switches to that floor, selects Sala dei dipinti and marks it visited.
        returnFromPoi(2, next = true)
        assertEquals(listOf(false, true), floors.children.map { it.isSelected }.toList())
        assertEquals(listOf(3L, 4L), markers())
        assertEquals(listOf("Sala dei dipinti"), titles(true))
        assertEquals(path.getString(R.string.poi_status_visited), visibleTexts(row("Sala dei dipinti"))[1])
        // A cancel (result code 0, no data) for the same request leaves the floor selection
        // unchanged.
        shadowOf(path).callOnActivityResult(502, 0, null)
        assertEquals(listOf(false, true), floors.children.map { it.isSelected }.toList())
    }
}
