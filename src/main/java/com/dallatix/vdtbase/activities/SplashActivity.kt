/*
 * Sets no layout and starts a download check at once, using the splash download behaviour. When
 * the check reports back, the next activity in the flow is launched and this one closes, whatever
 * alreadyUpdated says.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.DownloadHandler
import com.dallatix.vdtbase.support.behaviors.SplashDownloadBehaviourLookup

class SplashActivity : AppActivity(), DownloadHandler.IDownloadFragment {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DownloadHandler(this, SplashDownloadBehaviourLookup, this).checkForPathListUpdates()
    }

    override fun onUpdateExecuted(alreadyUpdated: Boolean) {
        AppFlowProvider.launchNextActivity(this)
        finish()
    }
}
