/*
 * The app's private "preferences" store, fetched from the application context on each access, and
 * the flag for skipping the intro, which is false until set.
 */
package com.dallatix.vdtbase.support

import android.content.Context
import android.content.SharedPreferences

object Preferences {
    val shared: SharedPreferences
        get() = AppApplication.applicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)

    var skipIntroActivity: Boolean
        get() = shared.getBoolean("skipIntroActivity", false)
        set(value) = shared.edit().putBoolean("skipIntroActivity", value).apply()
}
