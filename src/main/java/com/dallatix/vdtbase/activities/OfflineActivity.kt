/*
 * Offers a retry that reruns the download check. Once the check reports back, it asks
 * AppFlowProvider to launch the next activity, passing SplashActivity's class name.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import android.view.View
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.DownloadHandler
import com.dallatix.vdtbase.support.behaviors.DefaultDownloadBehaviourLookup

class OfflineActivity : AppActivity(), DownloadHandler.IDownloadFragment {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        findViewById<View>(R.id.btnRetry).setOnClickListener {
            DownloadHandler(this, DefaultDownloadBehaviourLookup, this).checkForPathListUpdates()
        }
    }

    override fun onUpdateExecuted(alreadyUpdated: Boolean) {
        // This screen closes only when launchNextActivity returns true; otherwise it stays open so
        // the user can retry.
        if (AppFlowProvider.launchNextActivity(this, SplashActivity::class.java.name))
            finish()
    }
}
