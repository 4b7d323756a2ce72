/*
 * Hand-written bindings for full screens and dialogs. Each abstract class finds its views once,
 * and some also bind included layouts as nested header or sheet bindings. Its BindingCompanion
 * companion gives the static inflate the activities use. Impl classes that take a view model
 * through ItemBinding copy it into the views in executeBindings. Those without one either bind
 * nothing or, like the favourites screen, request their own rebind.
 */
package com.dallatix.vdtbase.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dallatix.extensions.goneIfNullOrEmpty
import com.dallatix.extensions.setHtmlText
import com.dallatix.extensions.setVisibleOrGone
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AlertViewModel
import com.dallatix.vdtbase.dataprovider.ExtraPathViewModel
import com.dallatix.vdtbase.dataprovider.PathActivityViewModel
import com.dallatix.vdtbase.dataprovider.PoiViewModel
import com.journeyapps.barcodescanner.DecoratedBarcodeView

abstract class ActivityPathBinding(c: DataBindingComponent?, root: View) : ItemBinding<PathActivityViewModel>(c, root) {
    /**
     * This fails with a null-pointer error if the topbar view has no binding, since
     * BindingCompanion.bind applies !! to the result.
     */
    val topbar = PathHeaderContentBinding.bind(root.findViewById(R.id.topbar))
    val mapArea: FrameLayout = root.findViewById(R.id.mapArea)
    val mapContainer: FrameLayout = root.findViewById(R.id.mapContainer)
    val floorsScrollView: HorizontalScrollView = root.findViewById(R.id.floorsScrollView)
    val floorContainer: LinearLayout = root.findViewById(R.id.floorContainer)
    val btnQrCode: Button = root.findViewById(R.id.btnQrCode)
    val btnExtra: Button = root.findViewById(R.id.btnExtra)
    /**
     * Nothing in this file fills the sheet's list or wires its controls.
     */
    val bottomPathSheet = BottomPathSheetBinding.bind(root.findViewById(R.id.bottomPathSheet))

    companion object : BindingCompanion<ActivityPathBinding>(R.layout.activity_path)
}

class ActivityPathBindingImpl(c: DataBindingComponent?, root: View) : ActivityPathBinding(c, root) {
    override fun executeBindings() {
        // Only the title reaches the header; a null item clears it through setTitle.
        topbar.setTitle(item?.title)
    }
}

/**
 * This binding is nested inside ActivityPathBinding as bottomPathSheet and has no variable of its
 * own.
 */
abstract class BottomPathSheetBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val bottomSheet: LinearLayout = root.findViewById(R.id.bottomSheet)
    val btnOpenClose: LinearLayout = root.findViewById(R.id.btnOpenClose)
    val imgIndicator: ImageView = root.findViewById(R.id.imgIndicator)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object : BindingCompanion<BottomPathSheetBinding>(R.layout.bottom_path_sheet)
}

class BottomPathSheetBindingImpl(c: DataBindingComponent?, root: View) : BottomPathSheetBinding(c, root)

abstract class ActivityExtraBinding(c: DataBindingComponent?, root: View) : ItemBinding<ExtraPathViewModel>(c, root) {
    val extraHeaderContent = ExtraCustomContentBinding.bind(root.findViewById(R.id.extraHeaderContent))
    val txtHighlightsTitle: TextView = root.findViewById(R.id.txtHighlightsTitle)
    val rvHighlights: RecyclerView = root.findViewById(R.id.rvHighlights)
    val txtOtherTitle: TextView = root.findViewById(R.id.txtOtherTitle)
    val rvOther: RecyclerView = root.findViewById(R.id.rvOther)

    companion object : BindingCompanion<ActivityExtraBinding>(R.layout.activity_extra)
}

class ActivityExtraBindingImpl(c: DataBindingComponent?, root: View) : ActivityExtraBinding(c, root) {
    override fun executeBindings() {
        // A null extra leaves the screen as it was.
        val extra = item ?: return
        extraHeaderContent.setTitle(extra.title)
        txtHighlightsTitle.text = extra.highlightsViewModel?.title
        // Each section's heading and list are shown only when its view model exists, so an extra
        // with highlights but no other part shows only the highlights section.
        txtHighlightsTitle.setVisibleOrGone(extra.highlightsViewModel != null)
        rvHighlights.setVisibleOrGone(extra.highlightsViewModel != null)
        txtOtherTitle.text = extra.otherViewModel?.title
        txtOtherTitle.setVisibleOrGone(extra.otherViewModel != null)
        rvOther.setVisibleOrGone(extra.otherViewModel != null)
    }
}

abstract class ActivityFavoritesBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val topbar = HeaderContentBinding.bind(root.findViewById(R.id.topbar))
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val addFavoritesContainer: LinearLayout = root.findViewById(R.id.addFavoritesContainer)
    val addFavoritesButton: Button = root.findViewById(R.id.addFavoritesButton)

    companion object : BindingCompanion<ActivityFavoritesBinding>(R.layout.activity_favorites)
}

class ActivityFavoritesBindingImpl(c: DataBindingComponent?, root: View) : ActivityFavoritesBinding(c, root) {
    init {
        // This binding has no item whose setter schedules a rebind, so this init call is what
        // makes executeBindings fill the title.
        requestRebind()
    }

    override fun executeBindings() {
        // The title comes from a string resource, so it follows the context's current locale.
        topbar.setTitle(root.context.getString(R.string.favorites))
    }
}

abstract class ActivityMainBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val btnFavorites: Button = root.findViewById(R.id.btnFavorites)

    /**
     * MainActivity inflates this through ActivityMainBinding.inflate and fills the list and the
     * favourites button itself.
     */
    companion object : BindingCompanion<ActivityMainBinding>(R.layout.activity_main)
}

class ActivityMainBindingImpl(c: DataBindingComponent?, root: View) : ActivityMainBinding(c, root)

abstract class ActivityIntroBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val btnSkip: Button = root.findViewById(R.id.btnSkip)
    val btnNext: Button = root.findViewById(R.id.btnNext)

    /**
     * IntroActivity drives the list and both buttons; this binding only holds the views.
     */
    companion object : BindingCompanion<ActivityIntroBinding>(R.layout.activity_intro)
}

class ActivityIntroBindingImpl(c: DataBindingComponent?, root: View) : ActivityIntroBinding(c, root)

/**
 * Extends ItemBinding so that PoiActivity can set one PoiViewModel as item.
 */
abstract class ActivityPoiBinding(c: DataBindingComponent?, root: View) : ItemBinding<PoiViewModel>(c, root) {
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtDescription: TextView = root.findViewById(R.id.txtDescription)
    val imgImage: ImageView = root.findViewById(R.id.imgImage)
    val btnPrevious: Button = root.findViewById(R.id.btnPrevious)
    val btnNext: Button = root.findViewById(R.id.btnNext)
    val btnFavorite: Button = root.findViewById(R.id.btnFavorite)

    companion object : BindingCompanion<ActivityPoiBinding>(R.layout.activity_poi)
}

class ActivityPoiBindingImpl(c: DataBindingComponent?, root: View) : ActivityPoiBinding(c, root) {
    override fun executeBindings() {
        // PoiActivity sets item on every step between POIs, and each set rebinds the title,
        // description and image here.
        val poi = item ?: return
        txtTitle.text = poi.title
        txtDescription.setHtmlText(poi.description)
        // A POI without a downloaded image file has its image view gone.
        imgImage.setContentImage(poi.image)
    }
}

/**
 * AlertViewModel carries the alert's texts, its colours and an optional image drawable.
 */
abstract class FragmentAlertBinding(c: DataBindingComponent?, root: View) : ItemBinding<AlertViewModel>(c, root) {
    val alertContainer: LinearLayout = root.findViewById(R.id.alertContainer)
    val imgIcon: ImageView = root.findViewById(R.id.imgIcon)
    val txtLabel: TextView = root.findViewById(R.id.txtLabel)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtDescription: TextView = root.findViewById(R.id.txtDescription)
    val buttonsContainer: LinearLayout = root.findViewById(R.id.buttonsContainer)

    companion object : BindingCompanion<FragmentAlertBinding>(R.layout.fragment_alert)
}

class FragmentAlertBindingImpl(c: DataBindingComponent?, root: View) : FragmentAlertBinding(c, root) {
    override fun executeBindings() {
        val alert = item ?: return
        // An overlay colour fills the whole alert, card included: AlertsProvider sets it together with
        // light texts, which would not read on the light default card.
        alert.overlayBackgroundColor?.let { root.setBackgroundColor(it) }
        // Without an overlay colour, the card takes alertBackgroundColor and the root keeps
        // whatever background it had.
        alertContainer.setBackgroundColor(alert.overlayBackgroundColor ?: alert.alertBackgroundColor)
        imgIcon.setImageDrawable(alert.image)
        // The icon background is set only when a colour is given, and the icon is hidden when the
        // alert has no image.
        alert.imageBackgroundColor?.let { imgIcon.setBackgroundColor(it) }
        imgIcon.setVisibleOrGone(alert.image != null)
        bindText(txtLabel, alert.labelText, alert.labelTextColor)
        bindText(txtTitle, alert.title, alert.titleTextColor)
        bindText(txtDescription, alert.description, alert.descriptionTextColor)
    }

    /**
     * Each of the three texts gets its own colour before goneIfNullOrEmpty is applied to it with
     * the same text.
     */
    private fun bindText(view: TextView, text: String?, color: Int) {
        view.text = text
        view.setTextColor(color)
        view.goneIfNullOrEmpty(text)
    }
}

abstract class FragmentQrBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    /**
     * QrActivity uses this layout as its whole screen and calls decodeSingle, resume and pause on
     * this view.
     */
    val barcodeView: DecoratedBarcodeView = root.findViewById(R.id.barcodeView)

    companion object : BindingCompanion<FragmentQrBinding>(R.layout.fragment_qr)
}

class FragmentQrBindingImpl(c: DataBindingComponent?, root: View) : FragmentQrBinding(c, root)
