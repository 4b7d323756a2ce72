/*
 * Adds a configurable system bar mode, fragment transaction shortcuts and window-inset padding
 * helpers to an AppCompatActivity base. The mode given to the constructor is reapplied through
 * setSystemUI on every onResume. Modes other than DEFAULT let content draw behind the system bars,
 * so subclasses pair them with addStatusBarSpace, addNavigationBarSpace or
 * addNavigationBarSpaceBottomSheet to pad views clear of the bars. Each padding helper records the
 * view's starting padding once and recomputes from it in an insets listener, so repeated inset
 * dispatches never stack.
 */
package com.dallatix.utilities

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.dallatix.extensions.setLayoutHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

open class BaseActivity(private val systemUIMode:SystemUIMode = SystemUIMode.DEFAULT): AppCompatActivity() {

    enum class SystemUIMode {
        /**
         * Will not hide or change any of the system UI
         * */
        DEFAULT,
        /**
         * Will hide the navigation bar and the status bar
         * */
        FULLSCREEN,
        /**
         * Will draw under the system bars but will keep the system bars visible and draw transparent bar with dark content
         * */
        TRANSPARENT_BAR,
        /**
         * Will draw under the system bars but will keep the system bars visible and draw transparent bar with light content
         * */
        TRANSPARENT_BAR_LIGHT_BG
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, a mode changed later through setSystemUI holds only
        // until the next onResume, which restores the constructor's mode.
        setSystemUI(systemUIMode)
    }

    fun getContext() : Context {
        return this
    }

    fun openFragment(fragment: Fragment?, tag: String?, replaceFragment: Boolean, addToBackStack: Boolean, ignoreAlreadyAdded: Boolean) {
        // Targets the fixed R.id.fragment_container, so the subclass layout must contain a view
        // with that id.
        openFragment(fragment, R.id.fragment_container, tag, replaceFragment, addToBackStack, ignoreAlreadyAdded)
    }

    fun openFragment(fragment: Fragment?, containerViewId:Int, tag: String?, replaceFragment: Boolean, addToBackStack: Boolean, ignoreAlreadyAdded: Boolean) {
        // With ignoreAlreadyAdded false, nothing happens when a fragment with this tag is already
        // in the manager, so repeated calls add it once.
        if(ignoreAlreadyAdded || supportFragmentManager.findFragmentByTag(tag) == null){
            val transaction = supportFragmentManager.beginTransaction()
            if (replaceFragment)
                // The fragment must be non-null whenever the transaction runs, or the !! throws; a
                // null fragment is only tolerated when the tag check skips the whole block.
                transaction.replace(containerViewId, fragment!!, tag)
            else
                transaction.add(containerViewId, fragment!!, tag)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            // The commit may run after the activity's state is saved, at the cost of the
            // transaction being lost if that state is later restored.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Closes a fragment atomically.
     */
    fun closeFragmentAtomic(sourceFragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // A plain commit throws IllegalStateException if called after the state is saved, and
        // sourceFragment must be non-null.
        transaction.remove(sourceFragment!!).commit()
    }

    fun setSystemUI(mode: SystemUIMode){
        // Only DEFAULT keeps the decor fitting the system windows; every other mode lets the
        // layout extend under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, mode == SystemUIMode.DEFAULT)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        when(mode){
            SystemUIMode.FULLSCREEN -> {
                // Both bars are hidden, and a swipe shows them only briefly.
                controller.hide(WindowInsetsCompat.Type.statusBars()or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            else ->
                controller.show(WindowInsetsCompat.Type.statusBars()or WindowInsetsCompat.Type.navigationBars())
        }
        // True asks for dark status bar icons over a light background; every mode but
        // TRANSPARENT_BAR_LIGHT_BG sets it back to false, so switching modes clears it.
        controller.isAppearanceLightStatusBars = mode == SystemUIMode.TRANSPARENT_BAR_LIGHT_BG
        // Other modes leave the status bar color as it was rather than restoring an opaque color.
        if (mode == SystemUIMode.TRANSPARENT_BAR || mode == SystemUIMode.TRANSPARENT_BAR_LIGHT_BG) {
            @Suppress("DEPRECATION")
            window.statusBarColor= Color.TRANSPARENT
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use an appropriate systemUIMode (TRANSPARENT_BAR if statusBarLight=false, TRANSPARENT_BAR_LIGHT_BG if statusBarLight=true) directly in the Activity constructor." +
                "To change it during the Activity lifecycle (after onResume), call setSystemUi with" +
                "the appropriate parameter.",
        level = DeprecationLevel.WARNING)
    open fun makeFullscreen(statusBarLight: Boolean = false){
        //Change properties for the window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // From M on, visibilityFlags starts as LAYOUT_FULLSCREEN alone, so clearing the light flag
        // leaves just that flag and dark text is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            visibilityFlags = if (statusBarLight) {
                visibilityFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                visibilityFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Assigning replaces every visibility flag the decor view had before.
            window.decorView.systemUiVisibility = visibilityFlags
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    fun addStatusBarSpace(view: View) {
        // Save initial top padding to re-apply it later
        val initialTop = view.paddingTop
        // The listener replaces any earlier one on this view. With an initial top of 8 and a bar
        // inset of 24, each dispatch sets 32 instead of adding 24 again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                initialTop + barInsets.top,
                view.paddingRight,
                view.paddingBottom
            )
            // The insets go back unconsumed, so child views still receive them.
            windowInsets
        }
    }

    fun addNavigationBarSpace(view: View) {
        // Save initial bottom padding to re-apply it later
        val initialBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                initialBottom + barInsets.bottom
            )
            windowInsets
        }
    }

    protected fun addNavigationBarSpaceBottomSheet(bottomSheet: View, content: View?){
        // The view must carry a BottomSheetBehavior, or from throws IllegalArgumentException.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val peekHeight = behavior.peekHeight
        val initialHeight = bottomSheet.layoutParams.height
        val initialContentPaddingBottom = content?.paddingBottom ?: 0
        val initialContentPaddingTop = content?.paddingTop ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, windowInsets ->
            val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())

            //Increase the bottomsheet's peekheight
            behavior.peekHeight = peekHeight + barInsets.bottom

            //Increase the bottomsheet's content's height and adjust its padding bottom as well
            val contentPaddingBottom = max(initialContentPaddingBottom,barInsets.bottom)
            content?.setPadding(content.paddingLeft,content.paddingTop, content.paddingRight, contentPaddingBottom)
            // Only a fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative and are
            // skipped. For example, 400 + 48 + 8 top padding sets 456.
            if(initialHeight > 0){
                bottomSheet.setLayoutHeight(initialHeight + contentPaddingBottom + initialContentPaddingTop)
            }
            windowInsets
        }
    }
}
