/*
 * Delivers GPS fixes to onLocation while the given lifecycle is at least started.
 * requestLocationUpdates records the request, and registers only when started and when fine
 * location is granted. onStart repeats the request after every stop, and onStop always
 * unregisters, so updates pause in the background and resume on return.
 */
package com.dallatix.vdtbase.support.handlers.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LocationHandler(private val context: Context, private val lifecycle: Lifecycle, private val onLocation: (Location) -> Unit) : DefaultLifecycleObserver {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // All four methods: before API 30 the last three have no default body.
    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) = onLocation(location)
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }
    private var requested = false

    init {
        lifecycle.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Set first, so a request made before start or without permission is retried on each
        // onStart.
        requested = true
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            // Updates come no more often than every 1000 ms and only after at least 1 m of
            // movement.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1f, listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (requested) requestLocationUpdates()
    }

    override fun onStop(owner: LifecycleOwner) {
        locationManager.removeUpdates(listener)
    }
}
