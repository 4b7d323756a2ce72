/*
 * Shows the intro pages in a list that snaps one page at a time. When the user skips, or presses
 * Next on the last page, it records that the intro is done and runs a download check, then moves
 * on through AppFlowProvider. The current page is kept in one field, which both the Next button
 * and the scroll listener set when a swipe settles.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityIntroBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.DownloadHandler
import com.dallatix.vdtbase.support.Preferences
import com.dallatix.vdtbase.support.behaviors.IntroDownloadBehaviourLookup

class IntroActivity : AppActivity(), DownloadHandler.IDownloadFragment {
    private lateinit var binding: ActivityIntroBinding
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater).also { setContentView(it.root) }
        val pages = AppDataProvider.introActivityViewModel.introList
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val snapHelper = PagerSnapHelper()
        // Variable id 2 is the item variable of ItemBinding; clicks are disabled, so the empty
        // callback never runs.
        binding.recyclerView.adapter = DataBindingAdapter(R.layout.item_intro, 2, pages, true) { _, _, _ -> }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    // The snapped page is read only once scrolling stops, so page follows swipes
                    // as well as Next presses.
                    snapHelper.findSnapView(layoutManager)?.let { page = layoutManager.getPosition(it) }
            }
        })
        binding.btnNext.setOnClickListener {
            // With three pages, Next on index 1 scrolls to index 2, and Next on index 2 finishes
            // the intro.
            if (page < pages.size - 1) binding.recyclerView.smoothScrollToPosition(++page) else finishIntro()
        }
        binding.btnSkip.setOnClickListener { finishIntro() }
    }

    private fun finishIntro() {
        Preferences.skipIntroActivity = true
        DownloadHandler(this, IntroDownloadBehaviourLookup, this).checkForPathListUpdates()
    }

    override fun onUpdateExecuted(alreadyUpdated: Boolean) {
        AppFlowProvider.launchNextActivity(this)
        finish()
    }
}
