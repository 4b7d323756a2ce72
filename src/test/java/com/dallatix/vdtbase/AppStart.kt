package com.dallatix.vdtbase

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dallatix.vdtbase.activities.IntroActivity
import com.dallatix.vdtbase.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does (the application, then the manifest's launcher activity) on the
 * sample CMS, walks it as a first-time visitor (confirming dialogs, paging the intro, opening the
 * first path) and prints each screen and dialog with its visible texts. Not a test: run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        var activity = open(launcher.setClassName(app, name))
        for (step in 0 until 100) {
            idleUntil(3) { dialogButton() != null || shadowOf(activity).peekNextStartedActivity() != null }
            val dialog = showingDialog()
            if (dialogButton() != null) {
                println("  dialog: " + visibleTexts(dialog!!.window!!.decorView).joinToString(" | "))
                confirmDialog()
                continue
            }
            val next = shadowOf(activity).nextStartedActivity
            when {
                next != null -> activity = open(next)
                activity is IntroActivity -> activity.findViewById<View>(R.id.btnNext).performClick()
                activity is MainActivity -> firstPathRow(activity).performClick()
                else -> return
            }
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idleUntil(1) { false }
        println("screen ${type.simpleName}: " + visibleTexts(activity.window.decorView).joinToString(" | "))
        return activity
    }
}
