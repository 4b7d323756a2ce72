/*
 * Hosts a Google map whose marker and map taps go to the hosting activity, which must implement
 * IGoogleMapFragment or the cast in the map callback throws. The map arrives asynchronously:
 * googleMap is set only in that callback, just before onGoogleMapReady, so addMarkers and
 * selectMarkerFromTagId must wait for that call. Each added marker carries its MarkerViewModel as
 * its tag, which both click handling and selection read back.
 */
package com.dallatix.vdtbase.fragments

import android.os.Bundle
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.dataprovider.MarkerViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMapsFragment : SupportMapFragment() {
    companion object {
        fun newInstance() = GoogleMapsFragment()
    }

    interface IGoogleMapFragment {
        fun onGoogleMapReady(googleMap: GoogleMapsFragment)
        fun onItemClick(markerViewModel: MarkerViewModel)
        fun onDeselect()
    }

    lateinit var googleMap: GoogleMap
    private val markers = mutableListOf<Marker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMapAsync { map ->
            googleMap = map
            val listener = requireActivity() as IGoogleMapFragment
            map.setOnMarkerClickListener {
                listener.onItemClick(it.tag as MarkerViewModel)
                // Returning true consumes the click, so the map skips its default centring and
                // info window.
                true
            }
            map.setOnMapClickListener { listener.onDeselect() }
            listener.onGoogleMapReady(this)
        }
    }

    fun addMarkers(list: List<MarkerViewModel>) {
        // Clearing the map and the tracked list together keeps them matching; each call replaces
        // every marker.
        googleMap.clear()
        markers.clear()
        list.forEach { viewModel ->
            val options = MarkerOptions()
                .position(LatLng(viewModel.x, viewModel.y))
                .anchor(AppFlowProvider.xAnchorPoint(), AppFlowProvider.yAnchorPoint())
                .icon(BitmapDescriptorFactory.fromBitmap(viewModel.getMarkerIconBitmap(requireContext())))
            googleMap.addMarker(options)?.let {
                it.tag = viewModel
                markers.add(it)
            }
        }
    }

    fun selectMarkerFromTagId(id: Long, animate: Boolean) {
        val marker = markers.firstOrNull { (it.tag as MarkerViewModel).id == id } ?: return
        val update = CameraUpdateFactory.newLatLng(marker.position)
        // Only the camera position moves; the zoom is unchanged, and an unknown id does nothing.
        if (animate) googleMap.animateCamera(update) else googleMap.moveCamera(update)
    }
}
