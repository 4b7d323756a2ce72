/*
 * Robolectric test of PoiActivity opened with path and POI ids. It shows the sheet for POI 2, then
 * pages to POI 3, where no Next button is shown. Paging records the visit and returns POI 3 as the
 * result. The test then toggles the favourite and checks it again from a second screen opened with
 * only an idPoi extra.
 */
package com.dallatix.vdtbase

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.dallatix.vdtbase.activities.PoiActivity
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.PoiViewModel.PoiStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiScreenTest {

    @Test
    fun poiShowsItsSheetPagesPastLockedOnesRecordsVisitsAndTogglesTheFavourite() {
        download(1, 2, 3)
        val app = RuntimeEnvironment.getApplication()
        // open always sets PoiActivity as the target, so callers pass only extras.
        fun open(extras: Intent) = Robolectric.buildActivity(PoiActivity::class.java, extras.setClass(app, PoiActivity::class.java)).setup().get()
        var poi = open(Intent().putExtra("EXTRA_PATH_ID", 2L).putExtra("EXTRA_POI_ID", 2L))
        // v reads the current value of poi, so after the reassignment below it looks up views on
        // the second screen.
        fun v(id: Int) = poi.findViewById<View>(id)
        // Lists the texts of the visible navigation buttons in previous, favourite, next order.
        fun shown() = listOf(R.id.btnPrevious, R.id.btnFavorite, R.id.btnNext).filter { v(it).isShown }.map { (v(it) as Button).text.toString() }
        assertEquals(listOf("Sala delle statue", "Statue in marmo del Settecento."), visibleTexts(v(R.id.txtTitle).rootView).take(2))
        assertTrue((v(R.id.imgImage) as ImageView).drawable != null)
        assertEquals(listOf(app.getString(R.string.previous), app.getString(R.string.favorite_add), app.getString(R.string.next)), shown())

        v(R.id.btnNext).performClick()
        assertEquals("Sala dei dipinti", visibleTexts(v(R.id.txtTitle))[0])
        assertEquals(listOf(app.getString(R.string.previous), app.getString(R.string.favorite_add)), shown())
        // Paging forward sets result code 1 with POI 3 as the result and stores POI 3 of path 2 as
        // visited under sheet-3 and main-it.
        assertEquals(1, shadowOf(poi).resultCode)
        assertEquals(3L, shadowOf(poi).resultIntent.getLongExtra("EXTRA_POI_ID", -1))
        assertEquals(PoiStatus.VISITED, AppDataProvider.getPoiStatus(2, 3, "sheet-3", "main-it"))

        v(R.id.btnFavorite).performClick()
        assertEquals(app.getString(R.string.favorite_remove), (v(R.id.btnFavorite) as Button).text)
        // A second screen opened with just idPoi 3 shows the same POI.
        poi = open(Intent().putExtra("idPoi", 3L))
        assertEquals("Sala dei dipinti", visibleTexts(v(R.id.txtTitle))[0])
        v(R.id.btnFavorite).performClick()
        // After a second star click from that screen, the favourites list holds a single entry,
        // whose idPoi is -1.
        assertEquals(listOf(-1L), AppDataProvider.getFavouritesActivityViewModels().map { it.idPoi })
    }
}
