/*
 * Shows one POI of a path at a time, lets the user step to its neighbours and mark it as a
 * favourite, and records each shown POI as visited. The path and the POI list are resolved once in
 * onCreate. The show method keeps index, the bound item, button visibility and the activity result
 * in step.
 */
package com.dallatix.vdtbase.activities

import android.content.Intent
import android.os.Bundle
import com.dallatix.extensions.setVisibleOrGone
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityPoiBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.PoiActivityViewModel
import com.dallatix.vdtbase.dataprovider.PoiViewModel
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.Constants

class PoiActivity : AppActivity() {
    private lateinit var binding: ActivityPoiBinding
    private lateinit var viewModel: PoiActivityViewModel
    private lateinit var pois: List<PoiViewModel>
    private var idPath = -1L
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The POI id comes from EXTRA_POI_ID, else from idPoi, else -1.
        val idPoi = intent.getLongExtra("EXTRA_POI_ID", intent.getLongExtra("idPoi", -1))
        // Favourites pass no path: it is the one the saved favourite belongs to.
        idPath = if (intent.hasExtra("EXTRA_PATH_ID")) intent.getLongExtra("EXTRA_PATH_ID", -1)
            else AppDataProvider.getFavouritesActivityViewModels().firstOrNull { it.idPoi == idPoi }?.idPath ?: -1
        viewModel = AppDataProvider.getPoiActivityViewModel(idPath, false)
        // Moving between POIs steps over the locked ones.
        pois = viewModel.pois.filter { it.status != PoiViewModel.PoiStatus.LOCKED || it.id == idPoi }
        // Because the filter keeps the requested POI, start is negative only if that POI is not in
        // the path at all.
        val start = pois.indexOfFirst { it.id == idPoi }
        if (start < 0) {
            finish()
            return
        }
        binding = ActivityPoiBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnPrevious.setOnClickListener { show(index - 1) }
        binding.btnNext.setOnClickListener { show(index + 1) }
        binding.btnFavorite.setVisibleOrGone(viewModel.getBehaviorOrDefault(Constants.behavior_hasFavorite, false) == true)
        binding.btnFavorite.setOnClickListener {
            val poi = pois[index]
            // Flips the stored favourite flag for the POI now on screen, then refreshes the button
            // text.
            AppDataProvider.setFavorite(idPath, poi.id, !AppDataProvider.isFavorite(idPath, poi.id))
            updateFavoriteText()
        }
        show(start)
    }

    private fun show(position: Int) {
        index = position
        val poi = pois[position]
        binding.item = poi
        val canMove = viewModel.getBehaviorOrDefault(Constants.behavior_canMoveBetweenPoi, false) == true
        // Each button is hidden at its end of the list, so index stays between 0 and pois.size -
        // 1; with three POIs, index 0 hides Previous and index 2 hides Next.
        binding.btnPrevious.setVisibleOrGone(canMove && position > 0)
        binding.btnNext.setVisibleOrGone(canMove && position < pois.size - 1)
        updateFavoriteText()
        AppDataProvider.setPoiVisited(idPath, poi.id)
        // The result carries the POI shown last, so the caller learns where the user stopped.
        setResult(1, Intent().putExtra("EXTRA_POI_ID", poi.id))
    }

    private fun updateFavoriteText() {
        binding.btnFavorite.setText(if (AppDataProvider.isFavorite(idPath, pois[index].id)) R.string.favorite_remove else R.string.favorite_add)
    }
}
