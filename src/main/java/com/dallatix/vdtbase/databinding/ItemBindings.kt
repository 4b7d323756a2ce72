/*
 * Hand-written bindings for list rows. Each abstract class extends ItemBinding with its view model
 * type, finds its views once and has a companion for inflate and bind. Each Impl turns the current
 * item into view state in executeBindings. That method runs after the item setter requests a
 * rebind, or when a caller such as DataBindingAdapter executes pending bindings.
 */
package com.dallatix.vdtbase.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.extensions.setHtmlText
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.CategoryPathViewModel
import com.dallatix.vdtbase.dataprovider.ExtraItemViewModel
import com.dallatix.vdtbase.dataprovider.FavoriteViewModel
import com.dallatix.vdtbase.dataprovider.IntroItemViewModel
import com.dallatix.vdtbase.dataprovider.MainItemViewModel
import com.dallatix.vdtbase.dataprovider.PoiItemViewModel
import com.dallatix.vdtbase.dataprovider.PoiViewModel.PoiStatus
import com.dallatix.virtuallyyours.core.support.Language

abstract class ItemPoiBinding(c: DataBindingComponent?, root: View) : ItemBinding<PoiItemViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtStatus: TextView = root.findViewById(R.id.txtStatus)

    /**
     * ItemPoiBinding.inflate(inflater) and bind(view) come from this companion, for
     * R.layout.item_poi.
     */
    companion object : BindingCompanion<ItemPoiBinding>(R.layout.item_poi)
}

class ItemPoiBindingImpl(c: DataBindingComponent?, root: View) : ItemPoiBinding(c, root) {
    override fun executeBindings() {
        // A null item leaves the views as they were, unlike the rows below, which clear their
        // title on null.
        val poi = item ?: return
        txtTitle.text = poi.title
        // Selection is set on the root, which passes the selected state down to its child views.
        root.isSelected = poi.isSelected
        // The when has no else, so every PoiStatus value must map to a string here; a new status
        // will not compile until one is added.
        txtStatus.setText(when (poi.poiStatus) {
            PoiStatus.LOCKED -> R.string.poi_status_locked
            PoiStatus.UNLOCKED -> R.string.poi_status_unlocked
            PoiStatus.VISITED -> R.string.poi_status_visited
        })
    }
}

abstract class ItemFavoritesBinding(c: DataBindingComponent?, root: View) : ItemBinding<FavoriteViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)

    companion object : BindingCompanion<ItemFavoritesBinding>(R.layout.item_favorites)
}

class ItemFavoritesBindingImpl(c: DataBindingComponent?, root: View) : ItemFavoritesBinding(c, root) {
    override fun executeBindings() {
        // With a null item the title is cleared rather than kept.
        txtTitle.text = item?.title
    }
}

abstract class ItemExtraHighlightsBinding(c: DataBindingComponent?, root: View) : ItemBinding<ExtraItemViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtDescription: TextView = root.findViewById(R.id.txtDescription)

    companion object : BindingCompanion<ItemExtraHighlightsBinding>(R.layout.item_extra_highlights)
}

class ItemExtraHighlightsBindingImpl(c: DataBindingComponent?, root: View) : ItemExtraHighlightsBinding(c, root) {
    override fun executeBindings() {
        txtTitle.text = item?.title
        txtDescription.setHtmlText(item?.description)
    }
}

abstract class ItemExtraOtherBinding(c: DataBindingComponent?, root: View) : ItemBinding<ExtraItemViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtDescription: TextView = root.findViewById(R.id.txtDescription)

    companion object : BindingCompanion<ItemExtraOtherBinding>(R.layout.item_extra_other)
}

/**
 * Highlights and other extras share one view model type and bind the same way; only the layout
 * differs.
 */
class ItemExtraOtherBindingImpl(c: DataBindingComponent?, root: View) : ItemExtraOtherBinding(c, root) {
    override fun executeBindings() {
        txtTitle.text = item?.title
        txtDescription.setHtmlText(item?.description)
    }
}

abstract class ItemIntroBinding(c: DataBindingComponent?, root: View) : ItemBinding<IntroItemViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtDescription: TextView = root.findViewById(R.id.txtDescription)
    val imgImage: ImageView = root.findViewById(R.id.imgImage)

    /**
     * IntroActivity shows these pages through DataBindingAdapter with R.layout.item_intro and
     * variable 2.
     */
    companion object : BindingCompanion<ItemIntroBinding>(R.layout.item_intro)
}

class ItemIntroBindingImpl(c: DataBindingComponent?, root: View) : ItemIntroBinding(c, root) {
    override fun executeBindings() {
        val page = item ?: return
        txtTitle.text = page.title
        txtDescription.setHtmlText(page.description)
        // setContentImage looks the name up in the downloaded contents folder and hides the image
        // when no such file exists, so pages without a picture collapse it.
        imgImage.setContentImage(page.image)
    }
}

abstract class ItemLanguageBinding(c: DataBindingComponent?, root: View) : ItemBinding<Language>(c, root) {
    val txtName: TextView = root.findViewById(R.id.txtName)

    /**
     * LanguageActivity inflates this row through DataBindingAdapter, which sets each Language as
     * variable 2.
     */
    companion object : BindingCompanion<ItemLanguageBinding>(R.layout.item_language)
}

class ItemLanguageBindingImpl(c: DataBindingComponent?, root: View) : ItemLanguageBinding(c, root) {
    override fun executeBindings() {
        txtName.text = item?.name
    }
}

abstract class ItemCategoryBinding(c: DataBindingComponent?, root: View) : ItemBinding<CategoryPathViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object : BindingCompanion<ItemCategoryBinding>(R.layout.item_category)
}

class ItemCategoryBindingImpl(c: DataBindingComponent?, root: View) : ItemCategoryBinding(c, root) {
    override fun executeBindings() {
        // Only the title is bound; MainActivity sets the nested recyclerView's adapter in its own
        // onBindViewHolder.
        txtTitle.text = item?.title
    }
}

abstract class ItemMainPathBinding(c: DataBindingComponent?, root: View) : ItemBinding<MainItemViewModel>(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)

    companion object : BindingCompanion<ItemMainPathBinding>(R.layout.item_main_path)
}

class ItemMainPathBindingImpl(c: DataBindingComponent?, root: View) : ItemMainPathBinding(c, root) {
    override fun executeBindings() {
        // These are the rows of each category's nested list in MainActivity; a tap there goes to
        // MainActivity.onPathClicked.
        txtTitle.text = item?.title
    }
}
