/*
 * Robolectric tests for the alert dialogs built by the provider aliased as A, all shown over one
 * FavoritesActivity. show() attaches an alert through that activity's fragment manager and returns
 * its dialog. The tests then read the dialog's visible texts, its icon resource and its button
 * container. The table-driven test checks each alert against its expected texts and image and
 * confirms it has closed before the next one is shown. The other two tests check that the login
 * button leaves for the login screen and that rebinding a view model updates the label's
 * visibility.
 */
package com.dallatix.vdtbase

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dallatix.vdtbase.activities.FavoritesActivity
import com.dallatix.vdtbase.activities.LoginActivity
import com.dallatix.vdtbase.databinding.FragmentAlertBinding
import com.dallatix.vdtbase.support.AlertFragment
import com.dallatix.vdtbase.support.AppAlertsProvider as A
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    /**
     * Built with setup() when the test instance is created; JUnit makes a new instance for each
     * test method, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()

    /**
     * The fragment transaction behind show() runs on the main looper, so the dialog exists only
     * after idling; check() fails the test if the wait gives up, and the non-null assertion on the
     * return relies on that.
     */
    private fun show(alert: AlertFragment): android.app.Dialog {
        alert.show(activity.supportFragmentManager, null)
        check(idleUntil { alert.dialog?.isShowing == true })
        return alert.dialog!!
    }

    @Test
    fun eachAlertShowsItsTextsAndImageAndItsButtonClosesIt() {
        // Expected strings are resolved through the activity, so they follow the test's locale and
        // resources rather than copied text.
        fun s(id: Int) = activity.getString(id)
        val ok = s(R.string.ok)
        val congrats = s(R.string.congratulations)
        // Each entry is (alert to expected texts) to expected drawable, with the texts in
        // on-screen order; the favourites alert expects only title and body, the others four
        // strings ending with the button label, and the named locked-POI alert replaces the stock
        // title with a sentence containing the place.
        listOf(
            A.getFavoritesAlert(activity) to listOf(s(R.string.save_favorites_title), s(R.string.save_favorites_popup_text)) to R.drawable.preferiti_popup,
            A.getLockedRewardAlert(activity) to listOf(s(R.string.locked_reward_alert_label), s(R.string.locked_reward_alert_title), s(R.string.locked_reward_alert_description), ok) to R.drawable.bacheca_alert,
            A.getLockedPoiAlert(activity) to listOf(s(R.string.gps_alert_label), s(R.string.gps_alert_title), s(R.string.gps_alert_description), s(R.string.go)) to R.drawable.gps_alert_popup,
            A.getLockedPoiAlert(activity, "Terrazza") to listOf(s(R.string.gps_alert_label), "Reach Terrazza to unlock it", s(R.string.gps_alert_description), s(R.string.go)) to R.drawable.gps_alert_popup,
            A.getLoginAlert(activity) to listOf(s(R.string.login_popup_label), s(R.string.login_popup_title), s(R.string.login_popup_description), s(R.string.login_popup_button)) to R.drawable.login_alert,
            A.getPlayAlert(activity) to listOf(s(R.string.play_alert_label), s(R.string.play_alert_title), s(R.string.play_alert_description), ok) to R.drawable.poi_bloccato_popup_gioco,
            A.getPointsObtainedAlert(activity) to listOf(s(R.string.leaderboard), congrats, s(R.string.points_obtained_alert_description), ok) to R.drawable.stella_popup_classifica,
            A.getRewardObtainedAlert(activity) to listOf(s(R.string.reward_obtained_alert_label), congrats, s(R.string.reward_obtained_popup_description), ok) to R.drawable.stella_popup_classifica,
            A.getPuzzleCompletedAlert(activity) to listOf(s(R.string.puzzle_completed_alert_label), s(R.string.puzzle_completed_alert_title), s(R.string.puzzle_completed_alert_description), ok) to R.drawable.icon_puzzle,
        ).forEach { (alertAndTexts, image) ->
            val (alert, texts) = alertAndTexts
            val dialog = show(alert)
            val root = dialog.window!!.decorView
            // The whole ordered list is compared, so an extra, missing or reordered visible text
            // also fails.
            assertEquals(texts, visibleTexts(root))
            // texts[0] is the failure message, so it names the failing alert; createdFromResId is
            // the resource the shadowed drawable was loaded from.
            assertEquals(texts[0], image, shadowOf(root.findViewById<ImageView>(R.id.imgIcon).drawable).createdFromResId)
            val buttons = root.findViewById<LinearLayout>(R.id.buttonsContainer)
            // Alerts with buttons close through the first button; one with an empty container, as
            // the favourites alert's two texts suggest, is closed with back instead.
            if (buttons.childCount > 0) buttons.getChildAt(0).performClick() else dialog.onBackPressed()
            // Both conditions are required: a hidden dialog does not prove the fragment was
            // removed, and a leftover fragment would still be attached when the next alert is
            // shown.
            assertTrue(texts[0], idleUntil { !dialog.isShowing && !alert.isAdded })
        }
    }

    @Test
    fun loginAlertButtonOpensTheLoginScreen() {
        val dialog = show(A.getLoginAlert(activity))
        // The first child of buttonsContainer is the login button, labelled login_popup_button in
        // the table above.
        dialog.window!!.decorView.findViewById<LinearLayout>(R.id.buttonsContainer).getChildAt(0).performClick()
        // Checked right after the click with no idling, so the dismissal must happen
        // synchronously.
        assertFalse(dialog.isShowing)
        activity.startNext(LoginActivity::class.java)
    }

    @Test
    fun reboundAlertShowsTheLabelThatAnEarlierAlertLacked() {
        val binding = FragmentAlertBinding.inflate(activity.layoutInflater, null, false)
        binding.item = A.getFavoritesAlert(activity).alertViewModel
        // The favourites view model carries no label, so txtLabel starts hidden.
        assertEquals(View.GONE, binding.txtLabel.visibility)
        binding.item = A.getLockedRewardAlert(activity).alertViewModel
        // Reusing the same binding with a model that has a label must show txtLabel again, so
        // binding has to set visibility both ways.
        assertEquals(View.VISIBLE, binding.txtLabel.visibility)
    }
}
