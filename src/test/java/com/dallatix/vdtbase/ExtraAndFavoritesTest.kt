/*
 * Robolectric tests for the extras screen opened from a path and for the favourites list. Both are
 * driven by button clicks and checked against each screen's ordered visible texts. The favourites
 * test pauses the list while a PoiActivity adds favourites and resumes it afterwards, so the list
 * has to show the new entries after resume.
 */
package com.dallatix.vdtbase

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.vdtbase.activities.ExtraActivity
import com.dallatix.vdtbase.activities.FavoritesActivity
import com.dallatix.vdtbase.activities.PathActivity
import com.dallatix.vdtbase.activities.PoiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExtraAndFavoritesTest {

    @Test
    fun extraButtonOpensTheHighlightsAndOtherItemsAndCloseReturns() {
        download(2, 3)
        val path = Robolectric.buildActivity(PathActivity::class.java).setup().get()
        path.findViewById<View>(R.id.btnExtra).performClick()
        val extra = path.startNext(ExtraActivity::class.java)
        // Waits until the rvOther list has laid out both of its items; the highlights section
        // comes before it in the expected texts.
        idleUntil { extra.findViewById<RecyclerView>(R.id.rvOther).childCount == 2 }
        assertEquals(listOf("Close", "Da non perdere", "In evidenza", "La Venere", "Il capolavoro della Sala delle statue.",
            "Il ritratto", "Un ritratto del Cinquecento.", "Altro", "Caffetteria", "Aperta dalle 9 alle 18.", "Bookshop",
            "Cataloghi e souvenir."), visibleTexts(extra.window.decorView))
        extra.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(extra.isFinishing)
    }

    @Test
    fun favouritesPromptAddsThenListsSavedPoisWithTheirCounterAndOpensThem() {
        download(2)
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java).setup()
        val favorites = screen.get()
        // An empty list shows a zero counter, the empty message and the add button.
        assertEquals(listOf("Favourites", "0 favourites", "You have no favourites yet.", "Add a favourite"), visibleTexts(favorites.window.decorView))
        favorites.findViewById<View>(R.id.addFavoritesButton).performClick()
        // The add button opens the save-favourites alert, which is dismissed by hand so it does
        // not stay open over later steps.
        assertTrue(idleUntil { showingDialog() != null })
        assertTrue(visibleTexts(showingDialog()!!.window!!.decorView).contains(favorites.getString(R.string.save_favorites_title)))
        showingDialog()!!.dismiss()

        // The list is paused while POI 1 of path 2 is starred, then Next moves to the following
        // POI, which is starred too, giving two favourites.
        screen.pause()
        val poi = Robolectric.buildActivity(PoiActivity::class.java, Intent()
            .putExtra("EXTRA_PATH_ID", 2L).putExtra("EXTRA_POI_ID", 1L)).setup().get()
        val star = poi.findViewById<Button>(R.id.btnFavorite)
        star.performClick()
        // The star's text switches to favorite_remove once the POI is saved.
        assertEquals(poi.getString(R.string.favorite_remove), star.text)
        poi.findViewById<View>(R.id.btnNext).performClick()
        star.performClick()
        screen.resume()

        val list = favorites.findViewById<RecyclerView>(R.id.recyclerView)
        // Three children are awaited: the two saved POIs and the trailing add entry.
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Favourites", "2 favourites", "Ingresso", "Sala delle statue", "Add a favourite"), visibleTexts(favorites.window.decorView))
        // Child 1 is Sala delle statue, the second saved POI, and it opens in PoiActivity.
        list.getChildAt(1).performClick()
        assertEquals("Sala delle statue", visibleTexts(favorites.startNext(PoiActivity::class.java).window.decorView).first())
    }
}
