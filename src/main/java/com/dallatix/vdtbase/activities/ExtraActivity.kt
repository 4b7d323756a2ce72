/*
 * Shows two lists from a view model shared through AppDataProvider, behind transparent system
 * bars. If no view model is available, the activity finishes without inflating a layout. Otherwise
 * it binds the model to the layout, colors the navigation bar and pads the close button and lower
 * list clear of the bars.
 */
package com.dallatix.vdtbase.activities

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.dallatix.utilities.BaseActivity
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityExtraBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.ExtraPathViewModel
import com.dallatix.vdtbase.support.AppActivity

class ExtraActivity : AppActivity(BaseActivity.SystemUIMode.TRANSPARENT_BAR) {
    private lateinit var binding: ActivityExtraBinding
    /**
     * Read once when the activity is constructed, before onCreate runs.
     */
    private val mExtraPathViewModel: ExtraPathViewModel? = AppDataProvider.extraPathViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(mExtraPathViewModel == null) {
            finish()
            // The return is needed because binding is lateinit, so the code below would touch
            // views that were never inflated.
            return
        }
        binding = ActivityExtraBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.item = mExtraPathViewModel

        window.navigationBarColor = ContextCompat.getColor(getContext(), R.color.colorCreditsBackground)
        if (AppFlowProvider.needsDarkNavigationButtons(javaClass.name)) {
            // The controller is built on the content view, and setting light navigation bars below
            // asks for dark icons.
            val wic = WindowInsetsControllerCompat(window, window.decorView.findViewById<View>(android.R.id.content))
            wic.isAppearanceLightNavigationBars = true // draw dark navigation icons
        }

        addStatusBarSpace(binding.extraHeaderContent.btnCloseContainer)
        addNavigationBarSpace(binding.rvOther)

        // A missing section yields an empty list, and the click handler does nothing.
        binding.rvHighlights.adapter = DataBindingAdapter(R.layout.item_extra_highlights, 2, mExtraPathViewModel.highlightsViewModel?.items ?: listOf(),true){_,_,_->}
        binding.rvOther.adapter = DataBindingAdapter(R.layout.item_extra_other, 2, mExtraPathViewModel.otherViewModel?.items ?: listOf(),true){_,_,_->}
    }

    fun onExitClicked(view: View) {
        // Finishes the activity whatever view was clicked.
        finish()
    }
}
