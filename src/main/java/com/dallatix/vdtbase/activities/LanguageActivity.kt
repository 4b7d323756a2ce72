/*
 * Lists the available languages; tapping one makes it the current language, moves on to the next
 * activity in the app flow and closes this one.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.virtuallyyours.core.support.VirtuallyYours

class LanguageActivity : AppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // Variable id 2 is ItemBinding's item, so each row binds one Language.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = DataBindingAdapter(R.layout.item_language, 2, VirtuallyYours.availableLanguages) { _, _, language ->
            VirtuallyYours.currentLanguage = language
            AppFlowProvider.launchNextActivity(this)
            finish()
        }
    }
}
