package com.dallatix.vdtbase

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.vdtbase.activities.IntroActivity
import com.dallatix.vdtbase.activities.MainActivity
import com.dallatix.vdtbase.activities.PathActivity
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
            idleUntil(3) { showingDialog() != null || shadowOf(activity).peekNextStartedActivity() != null }
            val dialog = showingDialog()
            val next = shadowOf(activity).nextStartedActivity
            when {
                dialog is AlertDialog -> {
                    println("  dialog: " + visibleTexts(dialog.window!!.decorView).joinToString(" | "))
                    confirmDialog()
                }
                next != null -> activity = open(next)
                activity is PathActivity -> return
                activity is IntroActivity -> activity.findViewById<View>(R.id.btnNext).performClick()
                activity is MainActivity -> firstPathItem(activity.findViewById(R.id.recyclerView))?.performClick()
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

    private fun firstPathItem(view: View): View? = when {
        view is RecyclerView && view.id != R.id.recyclerView -> view.getChildAt(0)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstPathItem(view.getChildAt(it)) }
        else -> null
    }
}
