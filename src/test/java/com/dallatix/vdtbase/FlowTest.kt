/*
 * Robolectric tests of the order in which screens follow each other. One walks a first start from
 * SplashActivity through the intro and home to a path, confirming each dialog along the way. The
 * other calls AppFlowProvider.launchNextActivity directly from a plain host activity and reads
 * which activity it started.
 */
package com.dallatix.vdtbase

import android.app.Activity
import com.dallatix.vdtbase.activities.IntroActivity
import com.dallatix.vdtbase.activities.LanguageActivity
import com.dallatix.vdtbase.activities.MainActivity
import com.dallatix.vdtbase.activities.OfflineActivity
import com.dallatix.vdtbase.activities.PathActivity
import com.dallatix.vdtbase.activities.SplashActivity
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowTest {

    @Test
    fun firstStartGoesFromTheLauncherThroughTheIntroAndHomeToAPath() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        confirmDialog()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val intro = splash.startNext(IntroActivity::class.java)
        assertTrue(visibleTexts(intro.window.decorView).isNotEmpty())

        // Two Next clicks page through the intro; they also set skipIntroActivity, which is
        // asserted below.
        repeat(2) { intro.findViewById<android.view.View>(R.id.btnNext).performClick() }
        assertTrue(Preferences.skipIntroActivity)
        confirmDialog()
        assertTrue(idleUntil { shadowOf(intro).peekNextStartedActivity() != null })
        val main = intro.startNext(MainActivity::class.java)

        firstPathRow(main).performClick()
        confirmDialog()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        // The first path row on home opens PathActivity with uuid main-it.
        assertEquals("main-it", shadowOf(main).peekNextStartedActivity().getStringExtra(PathActivity.EXTRA_PATH_UUID))
        main.startNext(PathActivity::class.java)
    }

    @Test
    fun flowFallsBackToOfflineOnceAndSkipsTheIntroWhenSetAndTheLoginWhileOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With nothing downloaded, leaving the splash falls back to OfflineActivity and returns
        // true.
        assertTrue(AppFlowProvider.launchNextActivity(host, SplashActivity::class.java.name))
        assertEquals(OfflineActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Leaving OfflineActivity returns false, so the fallback happens only once.
        assertFalse(AppFlowProvider.launchNextActivity(host, OfflineActivity::class.java.name))

        download(1, 2)
        // With paths 1 and 2 downloaded, leaving the language screen goes to the intro.
        AppFlowProvider.launchNextActivity(host, LanguageActivity::class.java.name)
        assertEquals(IntroActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Preferences.skipIntroActivity = true
        // Once skipIntroActivity is set, the same call goes straight to home.
        AppFlowProvider.launchNextActivity(host, LanguageActivity::class.java.name)
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
