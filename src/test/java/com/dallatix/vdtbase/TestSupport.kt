package com.dallatix.vdtbase

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.dallatix.virtuallyyours.cms.CmsHandler
import com.dallatix.virtuallyyours.cms.CmsHandlerListener
import com.dallatix.virtuallyyours.cms.UpdateStatus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the main looper until the condition holds; the content SDK works on its own thread and
 * posts its callbacks to the main looper.
 */
fun idleUntil(seconds: Int = 20, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The positive (or else neutral) button of the AlertDialog on screen, when it has one. */
fun dialogButton(): Button? {
    val dialog = showingDialog() as? AlertDialog ?: return null
    return listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL).mapNotNull { dialog.getButton(it) }.firstOrNull { it.visibility == View.VISIBLE }
}

fun confirmDialog() {
    check(idleUntil { dialogButton() != null }) { "no dialog to confirm" }
    dialogButton()!!.performClick()
}

/** The first path row of the home screen: inside the first category row. */
fun firstPathRow(main: Activity): View {
    val categories = main.findViewById<RecyclerView>(R.id.recyclerView)
    idleUntil { categories.childCount > 0 }
    val paths = (categories.getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.recyclerView)
    return paths.getChildAt(0)
}

/** Starts the activity that this one started last, as Android would. */
fun <T : Activity> Activity.startNext(type: Class<T>): T {
    val intent: Intent = shadowOf(this).nextStartedActivity ?: error("$this started nothing")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> listOf()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> listOf()
}

/** Lists and downloads the given paths of the current language straight through the SDK's CMS client. */
fun download(vararg ids: Long) {
    var ended: UpdateStatus? = null
    lateinit var cms: CmsHandler
    cms = CmsHandler(object : CmsHandlerListener {
        override fun onRequestStarted() {}
        override fun onRequestEnded() {}
        override fun onListUpdateExecuted() = cms.getUpdateSize(ids.toList())
        override fun onUpdateAvailable(size: Long) = cms.startUpdates()
        override fun onDownloadStarted() {}
        override fun onDownloadProgress(bytesWritten: Long, totalSize: Long, percentage: Double) {}
        override fun onDownloadEnded() {}
        override fun onUpdateEnded(updateStatus: UpdateStatus, errorDetail: String?) { ended = updateStatus }
    })
    cms.checkForPathListUpdates()
    check(idleUntil { ended != null } && ended == UpdateStatus.UPDATED) { "download ended $ended" }
}
