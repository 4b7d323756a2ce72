/*
 * Robolectric tests of content updates against a CMS whose address is read from the
 * virtuallyyours.cms.url system property. They check the path list that the launcher's update
 * round records and the download that follows the confirmation dialog. They also cover the offline
 * fallback and retry when the CMS cannot be reached, and how the download lookups filter by the
 * current language. The last test checks whether stored content survives a restart, which depends
 * on the stored version.
 */
package com.dallatix.vdtbase

import com.dallatix.vdtbase.activities.IntroActivity
import com.dallatix.vdtbase.activities.OfflineActivity
import com.dallatix.vdtbase.activities.SplashActivity
import com.dallatix.vdtbase.support.behaviors.DefaultDownloadBehaviourLookup
import com.dallatix.vdtbase.support.behaviors.IntroDownloadBehaviourLookup
import com.dallatix.vdtbase.support.behaviors.SplashDownloadBehaviourLookup
import com.dallatix.virtuallyyours.core.AppStatus
import com.dallatix.virtuallyyours.core.models.Path
import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.Language
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ContentUpdateTest {

    @Test
    fun launcherUpdateRoundListsPathsAndDownloadsTheIntroAfterConfirmation() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(idleUntil { dialogButton() != null })
        // After the update round the three Italian paths are listed as language/id/status, each
        // with status new.
        assertEquals(listOf("it/1/new", "it/2/new", "it/3/new"), PathListStatus.QueryManager.getAllPathsListStatus().map { "${it.language}/${it.id}/${it.status}" })
        val message = visibleTexts(showingDialog()!!.window!!.decorView).joinToString()
        // The dialog text must contain 475; the full text is the failure message, so a mismatch
        // shows what was displayed.
        assertTrue(message, message.contains("475"))
        // Nothing is downloaded before confirmation, so no path has the path-intro tag yet.
        assertNull(Path.QueryManager.getPathFromTag("path-intro"))

        // Confirming starts the download; by the time the next activity starts, the intro path
        // intro-it and the poi.png file under the app contents path are stored.
        confirmDialog()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals("intro-it", Path.QueryManager.getPathFromTag("path-intro")!!.uuid)
        assertTrue(File(VirtuallyYours.instance.configuration.appContentsPath, "poi.png").exists())
    }

    @Test
    fun unreachableCmsShowsTheToastGoesOfflineAndRetryWorksOnceItAnswers() {
        // The original URL is saved so the finally block can restore it, since system properties
        // outlive this test.
        val cms = System.getProperty("virtuallyyours.cms.url")
        // Points the CMS at a file URI under target with nothing in it, so the update check fails.
        System.setProperty("virtuallyyours.cms.url", File("target/no-cms").toURI().toString())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
            // The failure shows the unable-to-check-updates toast and moves on to OfflineActivity.
            assertEquals(splash.getString(R.string.error_toast_unable_to_check_updates), ShadowToast.getTextOfLatestToast())
            val offline = splash.startNext(OfflineActivity::class.java)

            // With the URL restored, retry runs another round; after confirming, the offline
            // screen finishes and IntroActivity starts.
            System.setProperty("virtuallyyours.cms.url", cms)
            offline.findViewById<android.view.View>(R.id.btnRetry).performClick()
            confirmDialog()
            assertTrue(idleUntil { offline.isFinishing })
            offline.startNext(IntroActivity::class.java)
        } finally {
            System.setProperty("virtuallyyours.cms.url", cms)
        }
    }

    @Test
    fun lookupsDeleteOtherLanguagesDownloadedRowsAndPickTheirOwnTags() {
        download(1)
        // With path 1 downloaded in Italian, the Splash and Default lookups select id 1 and the
        // Intro lookup selects id 3.
        assertEquals(listOf(1L), SplashDownloadBehaviourLookup())
        assertEquals(listOf(1L), DefaultDownloadBehaviourLookup())
        assertEquals(listOf(3L), IntroDownloadBehaviourLookup())

        // Under English the Splash lookup finds nothing and deletes the downloaded Italian row, as
        // the comment below describes.
        VirtuallyYours.currentLanguage = Language(Locale("en"))
        assertEquals(listOf<Long>(), SplashDownloadBehaviourLookup())
        // The downloaded Italian row goes; the Italian rows still new stay.
        assertEquals(listOf(2L, 3L), PathListStatus.QueryManager.getAllPathsListStatus().map { it.id })

        // After download() under English, the Intro lookup selects 13 and the Splash lookup 11.
        download()
        assertEquals(listOf(13L), IntroDownloadBehaviourLookup())
        assertEquals(listOf(11L), SplashDownloadBehaviourLookup())
    }

    @Test
    fun startKeepsContentStoredUnderANewerVersionAndClearsItUnderAnOlderOne() {
        download(1)
        // The stored version 3.10 counts as newer than the running app, so rerunning the
        // application's onCreate keeps the content; compared as text it would sort before 3.4.9.
        AppStatus().set("virtually_version", "3.10")
        RuntimeEnvironment.getApplication().onCreate()
        assertNotNull(Path.QueryManager.getPathFromTag("path-intro"))

        // 3.4.9 counts as older, so the same restart clears the stored intro path.
        AppStatus().set("virtually_version", "3.4.9")
        RuntimeEnvironment.getApplication().onCreate()
        assertNull(Path.QueryManager.getPathFromTag("path-intro"))
    }
}
