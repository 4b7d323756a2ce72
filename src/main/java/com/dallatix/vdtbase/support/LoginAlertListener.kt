/*
 * Opens the login screen whichever alert button is pressed, since the index is never read.
 */
package com.dallatix.vdtbase.support

import android.content.Context
import android.content.Intent
import com.dallatix.vdtbase.activities.LoginActivity

class LoginAlertListener(private val context: Context) : AlertFragment.AlertListener {
    override fun onButtonClicked(index: Int) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
