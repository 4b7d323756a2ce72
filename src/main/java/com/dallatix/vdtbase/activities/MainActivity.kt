/*
 * Builds the home screen as a list of categories, each row holding its own nested list of paths. A
 * tap on a path goes, in order, through a custom handler, a login check and a download of the path
 * if it is not stored yet. Only then does PathActivity open with the path's uuid.
 */
package com.dallatix.vdtbase.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityMainBinding
import com.dallatix.vdtbase.databinding.ItemCategoryBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.MainItemViewModel
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.AppAlertsProvider
import com.dallatix.vdtbase.support.DownloadHandler
import com.dallatix.vdtbase.support.behaviors.CustomHandler
import com.dallatix.vdtbase.support.behaviors.DefaultDownloadBehaviourLookup
import com.dallatix.vdtbase.support.handlers.LoginHandler
import com.dallatix.virtuallyyours.core.models.Path

class MainActivity : AppActivity() {
    private lateinit var binding: ActivityMainBinding

    class CategoryHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        val categories = AppDataProvider.categoryPathViewModelList
        binding.recyclerView.adapter = object : RecyclerView.Adapter<CategoryHolder>() {
            override fun getItemCount() = categories.size

            // The view type returned here is inflated directly as a layout in onCreateViewHolder,
            // so it must be a layout resource whose binding is an ItemCategoryBinding.
            override fun getItemViewType(position: Int) = CustomHandler.CategoryAdapter.getCustomItemViewType(categories[position].tag)

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CategoryHolder(DataBindingUtil.inflate(layoutInflater, viewType, parent, false))

            override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
                val category = categories[position]
                holder.binding.item = category
                // Every bind sets a new adapter on the nested list, so a recycled row shows this
                // category's paths and not the previous ones.
                holder.binding.recyclerView.adapter = DataBindingAdapter(R.layout.item_main_path, 2, category.paths) { _, _, item -> onPathClicked(item) }
            }
        }
        binding.btnFavorites.setOnClickListener { startActivity(Intent(this, FavoritesActivity::class.java)) }
    }

    private fun onPathClicked(item: MainItemViewModel) {
        // A non-null intent from the custom handler wins over every other check and ends the
        // click.
        CustomHandler.getClickOnCustom(this, item.tag, item.idPath)?.let { startActivity(it); return }
        // The login alert is shown only for tags that need login while no user is logged in.
        if (AppFlowProvider.needsLogin(item.tag) && !LoginHandler.isUserLogged()) {
            AppAlertsProvider.getLoginAlert(this).show(supportFragmentManager, null)
            return
        }
        if (Path.QueryManager.getPath(item.uuid) == null)
            // The callback opens the path only if it is present after the download check, so a
            // failed download opens nothing.
            DownloadHandler(this, DefaultDownloadBehaviourLookup, object : DownloadHandler.IDownloadFragment {
                override fun onUpdateExecuted(alreadyUpdated: Boolean) {
                    if (Path.QueryManager.getPath(item.uuid) != null) openPath(item)
                }
            }).checkForPathListUpdates(arrayListOf(item.idPath))
        else
            openPath(item)
    }

    private fun openPath(item: MainItemViewModel) {
        startActivity(Intent(this, PathActivity::class.java).putExtra(PathActivity.EXTRA_PATH_UUID, item.uuid))
    }
}
