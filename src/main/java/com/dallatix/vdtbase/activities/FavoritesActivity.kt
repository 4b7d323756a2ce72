/*
 * Lists favorites from AppDataProvider, refilling the list on every resume. Counts and visibility
 * treat one entry of the list as not being a favorite. An entry whose idPoi is -1 opens the
 * add-favorites alert, and any other entry opens PoiActivity. An empty state with an add button
 * shows when that entry is the only one.
 */
package com.dallatix.vdtbase.activities

import android.content.Intent
import android.os.Bundle

import com.dallatix.extensions.setVisibleOrGone
import com.dallatix.utilities.BaseActivity
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityFavoritesBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.FavoriteViewModel
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.AppAlertsProvider

class FavoritesActivity: AppActivity(BaseActivity.SystemUIMode.TRANSPARENT_BAR) {
    /**
     * The adapter holds this same list instance, so onResume changes it in place and notifies the
     * adapter.
     */
    val list = ArrayList<FavoriteViewModel>()
    private lateinit var binding: ActivityFavoritesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater).also { setContentView(it.root) }

        addStatusBarSpace(binding.topbar.contentContainer)

        binding.addFavoritesButton.setOnClickListener {
            AppAlertsProvider.getFavoritesAlert(getContext()).show(supportFragmentManager,null)
        }

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = DataBindingAdapter(R.layout.item_favorites, 2, list){ _, _, viewModel: FavoriteViewModel ->
            if(viewModel.idPoi != -1L) {
                val intent = Intent(this, PoiActivity::class.java)
                intent.putExtra("idPoi", viewModel.idPoi)
                startActivityForResult(intent, -1, null)
            } else
                AppAlertsProvider.getFavoritesAlert(getContext()).show(supportFragmentManager,null)
        }
        binding.topbar.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refilling on each resume picks up favorites changed while another screen was open.
        list.clear()
        list.addAll(AppDataProvider.getFavouritesActivityViewModels())
        binding.recyclerView.adapter!!.notifyDataSetChanged()
        // With three entries, the subtitle uses a quantity of 2; with one entry, it uses 0, the
        // list is hidden and the add container shows.
        binding.topbar.setSubtitle(resources.getQuantityString(R.plurals.favorites_counter, list.size-1, list.size-1))
        binding.recyclerView.setVisibleOrGone(list.size > 1)
        binding.addFavoritesContainer.setVisibleOrGone(list.size == 1)
    }
}
