/*
 * Shows one path on a map: it resolves the path uuid, loads its view model in a coroutine, then
 * builds a floor-button strip, a bottom sheet listing the POIs of the current floor, and either a
 * Google map or a static image map fragment. Once the chosen fragment reports ready, the map is
 * stored and floor 0 is shown, so floor handling depends on the view model already being loaded.
 * Selection works both ways: tapping a list row or a marker marks the matching item and highlights
 * it, and a second tap on the selected item opens the POI screen or a locked alert. Status changes
 * reported by the location behavior or returned by the POI screen are written into both item and
 * marker models, and then the floor that holds most of the changed markers is redrawn.
 */
package com.dallatix.vdtbase.activities

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.davemorrissey.labs.subscaleview.ImageSource
import com.dallatix.extensions.setLayoutHeight
import com.dallatix.extensions.setVisibleOrGone
import com.dallatix.utilities.BaseActivity
import com.dallatix.utilities.DataBindingAdapter
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.ActivityPathBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.FloorViewModel
import com.dallatix.vdtbase.dataprovider.MarkerViewModel
import com.dallatix.vdtbase.dataprovider.PathActivityViewModel
import com.dallatix.vdtbase.dataprovider.PoiItemViewModel
import com.dallatix.vdtbase.dataprovider.PoiViewModel
import com.dallatix.vdtbase.fragments.GoogleMapsFragment
import com.dallatix.vdtbase.fragments.StaticMapFragment
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.AppAlertsProvider
import com.dallatix.vdtbase.support.Constants
import com.dallatix.vdtbase.support.PermissionActivity
import com.dallatix.vdtbase.support.PinView
import com.dallatix.vdtbase.support.behaviors.AppBehaviors
import com.dallatix.vdtbase.support.behaviors.LocationDiscovererBehavior
import com.dallatix.virtuallyyours.core.models.Path
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import kotlinx.coroutines.launch

/**
 * Either map fragment can call back into this activity, because it implements both fragment
 * interfaces.
 */
class PathActivity : AppActivity(BaseActivity.SystemUIMode.TRANSPARENT_BAR), GoogleMapsFragment.IGoogleMapFragment, StaticMapFragment.IMuseumFragment {

    companion object {
        /**
         * When this extra is missing, onCreate falls back to the first path whose tag contains
         * "path-main"; first throws if no path matches.
         */
        const val EXTRA_PATH_UUID = "EXTRA_PATH_UUID"
        /**
         * Placed on the bottom sheet's view tag while the sheet is expanded explicitly from
         * collapsed. This stops onSlide from resizing the map on every frame, and the final height
         * is applied only when the static map finishes animating.
         */
        const val TAG_MAP_ANIMATING = "animating"
    }

    private lateinit var binding: ActivityPathBinding
    /**
     * Assigned only after the coroutine in onCreate resumes; the map-ready callbacks come later,
     * because the fragment that fires them is added in configureMap, which runs after this
     * assignment.
     */
    lateinit var mPathActivityViewModel: PathActivityViewModel
    private lateinit var mPathUuid: String

    /**
     * At most one of these two is set, depending on the fragment configureMap added; the check
     * "mStaticMap != null && mGoogleMap == null" is how the code detects static-map mode.
     */
    private var mGoogleMap: GoogleMapsFragment? = null
    private var mStaticMap: PinView? = null
    /**
     * Set by floorSelected; selectItem and onItemClick read it, so they need a floor to have been
     * selected first.
     */
    private lateinit var mCurrentFloorViewModel: FloorViewModel
    /**
     * The DataBindingAdapter holds this same list instance, so floorSelected refills it in place
     * instead of replacing it.
     */
    private val mPoiItemViewModelList: MutableList<PoiItemViewModel> = mutableListOf()

    //region activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPathBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge setup: transparent navigation bar, contrast scrim off on Q and later, light
        // navigation buttons when the flow provider asks for them, and bottom padding for the
        // sheet and its list.
        addStatusBarSpace(binding.topbar.contentContainer)
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            window.isNavigationBarContrastEnforced = false
        if (AppFlowProvider.needsDarkNavigationButtons(javaClass.name)) {
            val controllerCompat = WindowInsetsControllerCompat(window, window.decorView.findViewById(android.R.id.content))
            controllerCompat.isAppearanceLightNavigationBars = true
        }
        addNavigationBarSpaceBottomSheet(binding.bottomPathSheet.bottomSheet, binding.bottomPathSheet.recyclerView)

        mPathUuid = intent.getStringExtra(EXTRA_PATH_UUID) ?: Path.QueryManager.getPaths().first { it.tag.contains("path-main") }.uuid

        lifecycleScope.launch {

            // Suspends; the binding, bottom sheet, map and background setup below all wait for the
            // view model.
            mPathActivityViewModel = AppDataProvider.getPathActivityViewModels(mPathUuid)

            // Gives the location discoverer this path's id and uuid, so the POIs it reports belong
            // to this path.
            appLocationDiscovererBehavior.idPath = mPathActivityViewModel.idPath
            appLocationDiscovererBehavior.pathUuid = mPathUuid

            binding.item = mPathActivityViewModel

            //setup view
            configureBottomSheet()
            // The fragment transaction is committed asynchronously, and floorSelected(0) runs only
            // when the fragment reports ready.
            configureMap()

            // Background comes from behavior_mainColor, with colorPrimary as the default; the cast
            // expects the behavior to hold an Int.
            window.decorView.rootView.setBackgroundColor(
                    mPathActivityViewModel.getBehaviorOrDefault(
                            "behavior_mainColor",
                            ContextCompat.getColor(getContext(), R.color.colorPrimary)) as Int
            )
        }

        binding.topbar.btnBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume; both overloads pass ids to updateMarkersStatus, and
        // the single-POI overload ignores the status it receives.
        appLocationDiscovererBehavior.setListener(object : LocationDiscovererBehavior.ILocationDiscovererBehaviorListener {
            override fun onAlertDismiss(currentPoiId: Long?, currentPoiStatus: PoiViewModel.PoiStatus?) {
                currentPoiId?.also { updateMarkersStatus(listOf(currentPoiId)) }
            }

            override fun onAlertDismiss(discoveredIdPois: List<*>) {
                @Suppress("UNCHECKED_CAST")
                updateMarkersStatus(discoveredIdPois as List<Long>)
            }

        })
    }
    //endregion

    //region Button clicks
    @Suppress("UNUSED_PARAMETER")
    fun onExtraClicked(view: View) {
        // A negative request code means no result is delivered back to onActivityResult.
        startActivityForResult(Intent(this, ExtraActivity::class.java), -1, null)
    }

    //endregion

    //region view configuration
    private fun floorSelected(floorIndex: Int) {
        // Guards the index lookup below for paths that have no floors.
        if (mPathActivityViewModel.floors.isEmpty())
            return

        // Button positions match floor indices because configureMap adds one button per floor, in
        // order.
        binding.floorContainer.children.forEachIndexed { index, view -> view.isSelected = floorIndex == index }

        mCurrentFloorViewModel = mPathActivityViewModel.floors[floorIndex]
        mPoiItemViewModelList.clear()
        mPoiItemViewModelList.addAll(mCurrentFloorViewModel.poiItemViewModelList)
        // A full refresh, because the whole list content was swapped.
        binding.bottomPathSheet.recyclerView.adapter?.notifyDataSetChanged()

        mStaticMap?.also {
            it.markers?.clear()
            // The floor image path is appContentsPath joined with the floor's map file name; the
            // old markers are cleared first so markers from the previous floor do not remain.
            it.setImage(ImageSource.uri(File(VirtuallyYours.instance.configuration.appContentsPath, mCurrentFloorViewModel.mapViewModel.mapFileName).path))
        }
        // Markers are added to whichever map exists, converted to PinView markers for the static
        // map and passed as models to the Google map.
        mStaticMap?.addMarkers(mCurrentFloorViewModel.mapViewModel.markerViewModelList.map { getMarkerFromMarkerViewModel(it) })
        mGoogleMap?.addMarkers(mCurrentFloorViewModel.mapViewModel.markerViewModelList)
    }

    private fun getMarkerFromMarkerViewModel(mvm: MarkerViewModel): PinView.Marker {
        // The model's x/y become the pin position, and the model itself is kept on the marker as
        // its payload.
        return PinView.Marker(PointF(mvm.x.toFloat(), mvm.y.toFloat()),
                mvm,
                mvm.getMarkerIconBitmap(getContext()))
    }

    /**
     * waitForRedraw reaches only the static map; updateMarkersStatus passes true because
     * floorSelected has just reloaded the image.
     */
    private fun selectPoiById(idPoi: Long, waitForRedraw: Boolean = false) {
        (supportFragmentManager.findFragmentById(binding.mapContainer.id) as? GoogleMapsFragment)?.selectMarkerFromTagId(idPoi, true)
        (supportFragmentManager.findFragmentById(binding.mapContainer.id) as? StaticMapFragment)?.selectMarkerFromTagId(idPoi, true, waitForRedraw)
        // The list row is selected after the map marker, using the same POI id.
        selectItem(idPoi)
    }

    //region BOTTOM SHEET
    private fun configureBottomSheet() {
        // 2 is the data binding variable id used by the item layout
        binding.bottomPathSheet.recyclerView.adapter = DataBindingAdapter(R.layout.item_poi, 2, mPoiItemViewModelList, clickListener =
        { _, _, item: PoiItemViewModel ->
            if (item.isSelected)
                onSelectedItemClicked(item)
            else
                selectPoiById(item.idPoi)
        })

        // Shown only when the QR module is present; it passes the path id and uses request code
        // -1, so no result comes back.
        with(binding.btnQrCode) {
            setVisibleOrGone(AppFlowProvider.hasQrCodeModule())
            setOnClickListener {
                startActivityForResult(Intent(this@PathActivity, QrActivity::class.java).apply {
                    putExtra("EXTRA_PATH_ID", mPathActivityViewModel.idPath)
                }, -1, null)
            }
        }

        // Hidden at first; onSlide then ties alpha to slideOffset, from 0 when collapsed to 1 when
        // expanded.
        binding.bottomPathSheet.recyclerView.alpha = 0f
        val behavior = BottomSheetBehavior.from(binding.bottomPathSheet.bottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            private var pendingAnimation = false
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (mStaticMap != null && mGoogleMap == null && bottomSheet.tag != TAG_MAP_ANIMATING) {
                    pendingAnimation = false
                    // Static mode shrinks the map as the sheet opens: mapArea 1000, list 400 and
                    // offset 0.5 give 1000 - 200 = 800.
                    binding.mapContainer.setLayoutHeight(binding.mapArea.height - (binding.bottomPathSheet.recyclerView.height * slideOffset).toFloat())
                }
                binding.bottomPathSheet.recyclerView.alpha = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                if (mStaticMap != null && mGoogleMap == null && bottomSheet.tag == TAG_MAP_ANIMATING)
                    // While tagged, only the target height is recorded;
                    // onAnimateScaleAndCenterAnimationFinish applies it.
                    newMapHeight = binding.mapArea.height - binding.bottomPathSheet.recyclerView.height

                binding.bottomPathSheet.imgIndicator.isSelected = newState == BottomSheetBehavior.STATE_EXPANDED
            }
        })
        binding.bottomPathSheet.btnOpenClose.setOnClickListener { animateBottomSheet() }
        // false collapses the sheet without setting the tag, because the tag is set only when show
        // is true.
        animateBottomSheet(false)
    }

    /**
     * -1 means no height is pending; only positive values are applied.
     */
    private var newMapHeight = -1
    /**
     * Called by the static map fragment when its animation ends; it applies the pending height and
     * clears the tag so onSlide resumes resizing on each frame.
     */
    override fun onAnimateScaleAndCenterAnimationFinish() {
        if (newMapHeight > 0) {
            binding.mapContainer.setLayoutHeight(newMapHeight)
            newMapHeight = -1
            binding.bottomPathSheet.bottomSheet.tag = null
        }
    }

    private fun animateBottomSheet(show: Boolean? = null) {
        val behavior = BottomSheetBehavior.from(binding.bottomPathSheet.bottomSheet)
        // null toggles between expanded and collapsed; a Boolean forces the state and tags the
        // sheet only on a collapsed-to-expanded change.
        if (show == null) {
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) behavior.state = BottomSheetBehavior.STATE_EXPANDED
            else behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED && show)
                binding.bottomPathSheet.bottomSheet.tag = TAG_MAP_ANIMATING
            behavior.state = if (show) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Clears the previous selection, then selects the matching item; an id of -1, as sent by
     * onDeselect, matches nothing. Indices match adapter positions because mPoiItemViewModelList
     * was filled from this same list.
     */
    private fun selectItem(idPoi: Long) {
        val list = mCurrentFloorViewModel.poiItemViewModelList
        var index = list.indexOfFirst { it.isSelected }
        if (index != -1) {
            list[index].isSelected = false
            binding.bottomPathSheet.recyclerView.adapter?.notifyItemChanged(index)
        }

        index = list.indexOfFirst { it.idPoi == idPoi }
        if (index != -1) {
            list[index].isSelected = true
            binding.bottomPathSheet.recyclerView.adapter?.notifyItemChanged(index)
            binding.bottomPathSheet.recyclerView.smoothScrollToPosition(index)
        }
    }
    //endregion

    private fun configureMap() {

        // Any map type other than GOOGLE gets the static map fragment.
        if (mPathActivityViewModel.mapType == PathActivityViewModel.MapType.GOOGLE) {
            supportFragmentManager.beginTransaction().replace(binding.mapContainer.id, GoogleMapsFragment.newInstance()).commit()
        } else {
            supportFragmentManager.beginTransaction().replace(binding.mapContainer.id, StaticMapFragment.newInstance()).commit()
        }

        //generate buttons
        binding.floorContainer.removeAllViews()
        // Each button captures its floor index for its click handler.
        mPathActivityViewModel.floors.forEachIndexed { index, fmo ->
            (layoutInflater.inflate(R.layout.floor_button, null) as Button).apply {
                setPadding(resources.getDimension(R.dimen.closeFullscreenMarginEnd).toInt(), 0, resources.getDimension(R.dimen.closeFullscreenMarginEnd).toInt(), 0)
                text = fmo.mapViewModel.mapTitle
                setOnClickListener {
                    floorSelected(index)
                    // Centers the tapped button on the screen: left 600, screen width 1080 and
                    // button width 200 give 600 - 540 + 100 = 160.
                    binding.floorsScrollView.smoothScrollTo(left - Resources.getSystem().displayMetrics.widthPixels / 2 + width / 2, 0)
                }
                binding.floorContainer.addView(this)
            }
        }
    }

    override fun onStaticMapReady(mapView: PinView) {
        mStaticMap = mapView
        floorSelected(0)
    }

    override fun onGoogleMapReady(googleMap: GoogleMapsFragment) {
        // With location permission, the user's position and location updates are turned on;
        // without it, the permission is requested with a go-to-settings message.
        if (checkPermission(PermissionActivity.PermissionRequest.POSITION)) {
            googleMap.googleMap.isMyLocationEnabled = true
            locationHandler?.requestLocationUpdates()
        } else
            requestPermission(PermissionActivity.PermissionRequest.POSITION, R.string.permission_gotosettings)

        mGoogleMap = googleMap
        floorSelected(0)
    }

    override fun onPermissionGranted(permissionRequest: PermissionActivity.PermissionRequest) {
        when (permissionRequest.permission) {
            // After fine location is granted, GPS updates and beacons start only when the flow
            // enables them for this activity.
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                mGoogleMap?.googleMap?.isMyLocationEnabled = true
                if (AppFlowProvider.isGpsActivityEnabled(PathActivity::class.java.name))
                    locationHandler?.requestLocationUpdates()
                if (AppFlowProvider.isBeaconActivityEnabled(PathActivity::class.java.name)){
                    beaconHandler?.start()
                }
            }
        }
    }
    //endregion

    override fun onItemClick(markerViewModel: MarkerViewModel) {
        // AppBehaviors can consume the click by returning true.
        if (AppBehaviors.onItemClick(this, mPathActivityViewModel))
            return

        // A second tap on an already selected POI opens it; otherwise the list row is selected and
        // the sheet is expanded.
        val selectedPoiItem = mCurrentFloorViewModel.poiItemViewModelList.firstOrNull { it.idPoi == markerViewModel.id }
        if (selectedPoiItem != null && selectedPoiItem.isSelected)
            onSelectedItemClicked(selectedPoiItem)
        else {
            selectItem(markerViewModel.id)
            animateBottomSheet(true)
        }
    }

    private fun onSelectedItemClicked(selectedPoiItem: PoiItemViewModel) {
        // Locked POIs show an alert; others open PoiActivity with the POI request code, so its
        // result reaches onActivityResult.
        if (selectedPoiItem.poiStatus == PoiViewModel.PoiStatus.LOCKED)
            AppAlertsProvider.getLockedPoiAlert(getContext(), selectedPoiItem.title).show(supportFragmentManager, null)
        else
            startActivityForResult(Intent(this, PoiActivity::class.java).apply {
                putExtra("EXTRA_PATH_ID", mPathActivityViewModel.idPath)
                putExtra("EXTRA_POI_ID", selectedPoiItem.idPoi)
            }, Constants.ACTIVITY_INTENT_CODE_POI, null)
    }

    override fun onDeselect() {
        selectItem(-1)
    }

    /**
     * A missing EXTRA_POI_ID defaults to -1 and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the POI screen carries an updated POI id
        if (requestCode == Constants.ACTIVITY_INTENT_CODE_POI && resultCode == 1)
            (data?.getLongExtra("EXTRA_POI_ID", -1))?.let { if (it >= 0) updateMarkersStatus(listOf(it)) }
    }

    private fun updateMarkersStatus(updatedPoisIds: List<Long>) {
        // One list per floor of the markers whose POIs changed, indexed like floors.
        val selectedPoiMarkersMap = Array(mPathActivityViewModel.floors.size) { ArrayList<PinView.Marker>() }

        mPathActivityViewModel.floors.forEachIndexed { floorIndex, floorModel ->
            val floorUpdatedPois = floorModel.poiItemViewModelList.filter { updatedPoisIds.contains(it.idPoi) }
            floorUpdatedPois.forEach { poiItemModel ->
                val pinMarkerModel = floorModel.mapViewModel.markerViewModelList.firstOrNull { it.id == poiItemModel.idPoi }
                if (pinMarkerModel != null) {
                    selectedPoiMarkersMap[floorIndex].add(getMarkerFromMarkerViewModel(pinMarkerModel))
                    //update status
                    val newStatus = AppDataProvider.getPoiStatus(mPathActivityViewModel.idPath, poiItemModel.idPoi, poiItemModel.uuidEntrySheet, mPathUuid)
                    poiItemModel.poiStatus = newStatus
                    pinMarkerModel.poiStatus = newStatus
                }
            }
        }

        // Picks the floor with the most changed markers; a tie goes to the first, so sizes [0,2,1]
        // give 1 and all zeros give 0.
        val floorIndex = selectedPoiMarkersMap.withIndex().maxByOrNull {
            it.value.size
        }?.index ?: 0

        floorSelected(floorIndex)
        // For a single id, selectPoiById highlights it on the freshly loaded floor; for several
        // ids, the static map frames them, and the Google map gets no extra step.
        if (updatedPoisIds.size == 1)
            selectPoiById(updatedPoisIds[0], true)
        else
            mStaticMap?.frameMarkers(selectedPoiMarkersMap[floorIndex], true)
    }
}
