/*
 * Defines feature switches for subclasses to override and decides which screen comes next.
 * launchNextActivity walks a fixed chain: Splash, Language, Intro, Login, Main, Path. At each step
 * it starts the next screen only if both its AppFlowProvider flag and isActivityAvailable pass.
 * Otherwise it recurses with the skipped screen's name, so the step after it is tried. Any name
 * outside the chain ends at OfflineActivity.
 */
package com.dallatix.vdtbase.dataprovider

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.dallatix.vdtbase.activities.IntroActivity
import com.dallatix.vdtbase.activities.LanguageActivity
import com.dallatix.vdtbase.activities.LoginActivity
import com.dallatix.vdtbase.activities.MainActivity
import com.dallatix.vdtbase.activities.OfflineActivity
import com.dallatix.vdtbase.activities.PathActivity
import com.dallatix.vdtbase.activities.SplashActivity
import com.dallatix.vdtbase.support.Preferences
import com.dallatix.vdtbase.support.handlers.LoginHandler
import com.dallatix.virtuallyyours.core.models.Path
import com.dallatix.virtuallyyours.core.models.PathListStatus

import kotlinx.coroutines.runBlocking

abstract class FlowProvider {
    open fun hasLanguage(): Boolean {
        return true
    }
    open fun hasIntro(): Boolean {
        // Intro counts as present only when the data provider's intro list has at least one entry.
        return AppDataProvider.introActivityViewModel.introList.isNotEmpty()
    }
    open fun hasLogin() = false
    open fun hasMenu() = false
    /**
     * Main is dropped only when there is exactly one category and flattening its paths gives
     * nothing; zero or several categories always return true.
     */
    open fun hasMain(): Boolean {
        val categoryPaths = AppDataProvider.categoryPathViewModelList
        if (categoryPaths.size == 1) {
            // runBlocking holds the calling thread until the suspending query finishes.
            return runBlocking { Path.QueryManager.getFlattenedPaths(categoryPaths, setOf()) }.isNotEmpty()
        }
        return true
    }

    open fun hasGpsModule() = false
    /**
     * The activity name is ignored and the module flag decides; the beacon and QR code variants
     * work the same way.
     */
    open fun isGpsActivityEnabled(activityName: String): Boolean {
        return hasGpsModule()
    }

    open fun hasBeaconModule() = false
    open fun isBeaconActivityEnabled(activityName: String): Boolean {
        return hasBeaconModule()
    }

    open fun hasQrCodeModule() = false
    open fun isQrCodeActivityEnabled(activityName: String): Boolean {
        return hasQrCodeModule()
    }

    open fun hasIAPModule() = false

    open fun mainHasExtraTitle() = true
    open fun mainHasScroll() = false

    open fun needsDarkNavigationButtons(activityName: String): Boolean {
        return activityName == PathActivity::class.java.name
    }

    open fun forceBottomPoiSheetBackgroundColor(): Boolean {
        return false
    }

    open fun forceCloseButtonBackgroundColor(): Boolean {
        return false
    }

    open fun xAnchorPoint(): Float {
        return 0.5f
    }

    open fun yAnchorPoint(): Float {
        return 1f
    }

    open fun needsLogin(tag: String): Boolean {
        return false
    }

    /**
     * Takes the activity's runtime class name as the current step and discards the boolean result.
     */
    fun launchNextActivity(currentActivity: Activity) {
        launchNextActivity(currentActivity, currentActivity.javaClass.name)
    }

    // The flow settings are always read from AppFlowProvider
    fun launchNextActivity(context: Context, currentActivityName: String): Boolean {
        // Returns true once some activity was started. Example: from the splash screen with
        // hasLanguage false, it recurses with LanguageActivity's name; if intro is skipped as
        // well, it recurses with IntroActivity's, and so on.
        when (currentActivityName) {
            SplashActivity::class.java.name -> {
                if (AppFlowProvider.hasLanguage() && isActivityAvailable(LanguageActivity::class.java.name)) {
                    context.startActivity(Intent(context, LanguageActivity::class.java), null)
                    return true
                }
                return launchNextActivity(context, LanguageActivity::class.java.name)
            }
            LanguageActivity::class.java.name -> {
                // The intro is also skipped while Preferences.skipIntroActivity is set, even if
                // intro data exists.
                if (AppFlowProvider.hasIntro() && !Preferences.skipIntroActivity && isActivityAvailable(IntroActivity::class.java.name)) {
                    context.startActivity(Intent(context, IntroActivity::class.java), null)
                    return true
                }
                return launchNextActivity(context, IntroActivity::class.java.name)
            }
            IntroActivity::class.java.name -> {
                if (AppFlowProvider.hasLogin() && isActivityAvailable(LoginActivity::class.java.name)) {
                    context.startActivity(Intent(context, LoginActivity::class.java), null)
                    return true
                }
                return launchNextActivity(context, LoginActivity::class.java.name)
            }
            LoginActivity::class.java.name -> {
                if (AppFlowProvider.hasMain() && isActivityAvailable(MainActivity::class.java.name)) {
                    context.startActivity(Intent(context, MainActivity::class.java), null)
                    return true
                }
                return launchNextActivity(context, MainActivity::class.java.name)
            }
            MainActivity::class.java.name -> {
                // No flag gates the path screen. If it is unavailable, recursing with
                // PathActivity's name falls into the else branch.
                if (isActivityAvailable(PathActivity::class.java.name)) {
                    context.startActivity(Intent(context, PathActivity::class.java), null)
                    return true
                } else {
                    return launchNextActivity(context, PathActivity::class.java.name)
                }
            }
            else -> {
                // Every unmatched name leads here, PathActivity's included. The guard stops the
                // offline screen from relaunching itself, and in that case false is returned. The
                // context is cast to Activity, so callers that reach this branch must pass one.
                if (context::class.java.name != OfflineActivity::class.java.name && currentActivityName != OfflineActivity::class.java.name) {
                    (context as Activity).startActivityForResult(Intent(context, OfflineActivity::class.java), 1234)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Splash and language are always available, and any name not listed is unavailable.
     */
    private fun isActivityAvailable(activityName: String): Boolean {
        return when (activityName) {
            SplashActivity::class.java.name -> true
            LanguageActivity::class.java.name -> true
            // Intro needs a stored path tagged path-intro.
            IntroActivity::class.java.name -> Path.QueryManager.getPathFromTag("path-intro") != null
            MainActivity::class.java.name -> PathListStatus.QueryManager.getAllPathsListStatus().isNotEmpty()
            LoginActivity::class.java.name -> {
                // Login is offered only while no user is logged in.
                !LoginHandler.isUserLogged()
            }
            PathActivity::class.java.name -> {
                // Takes the uuid of the first lite main path item. With no items the screen is
                // unavailable; otherwise that path must exist.
                val pathId = AppDataProvider.mainPathItemViewModelsLite.firstOrNull()?.uuid ?: return false
                Path.QueryManager.getPath(pathId) != null
            }
            else -> {
                false
            }
        }
    }
}
