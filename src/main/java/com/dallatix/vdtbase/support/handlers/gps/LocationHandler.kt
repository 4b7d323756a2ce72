package com.dallatix.vdtbase.support.handlers.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LocationHandler(private val context: Context, private val lifecycle: Lifecycle, private val onLocation: (Location) -> Unit) : DefaultLifecycleObserver {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = LocationListener { onLocation(it) }
    private var requested = false

    init {
        lifecycle.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        requested = true
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1f, listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (requested) requestLocationUpdates()
    }

    override fun onStop(owner: LifecycleOwner) {
        locationManager.removeUpdates(listener)
    }
}
