// Stand-in for the sign-in service behind Constants.LOGIN_API_URL, which is not rebuilt:
// any non-blank username and password sign in, with a random local token.
package com.dallatix.vdtbase.support.handlers

import com.dallatix.vdtbase.support.Constants
import com.dallatix.vdtbase.support.Preferences
import java.util.UUID

object LoginHandler {
    fun login(username: String, password: String): Boolean {
        if (username.isBlank() || password.isBlank()) return false
        Preferences.shared.edit()
            .putString(Constants.LOGIN_TOKEN, UUID.randomUUID().toString())
            .putString(Constants.LOGIN_USERNAME, username)
            .apply()
        return true
    }

    fun isUserLogged() = Preferences.shared.contains(Constants.LOGIN_TOKEN)
}
