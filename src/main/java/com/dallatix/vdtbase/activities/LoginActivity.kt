/*
 * Checks the typed username and password with LoginHandler when the login button is pressed. It
 * then either continues to the next activity in the flow or shows a short failure message and
 * stays open.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.handlers.LoginHandler

class LoginActivity : AppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.btnLogin).setOnClickListener {
            // The fields are read on each click, so edits made after a failure are used.
            val username = findViewById<EditText>(R.id.editUsername).text.toString()
            val password = findViewById<EditText>(R.id.editPassword).text.toString()
            if (LoginHandler.login(username, password)) {
                AppFlowProvider.launchNextActivity(this)
                finish()
            } else
                Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
