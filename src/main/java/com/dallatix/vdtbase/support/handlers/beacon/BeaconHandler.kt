/*
 * Ranges iBeacons for a set of proximity UUIDs and passes each ranging result to onFoundBeacons.
 * Nothing happens until start is called. The handler observes the given lifecycle, and when that
 * lifecycle is destroyed it stops ranging and drops its notifier.
 */
package com.dallatix.vdtbase.support.handlers.beacon

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

class BeaconHandler(private val context: Context, lifecycle: Lifecycle, proximityUUIDs: List<String>, private val onFoundBeacons: (Collection<Beacon>) -> Unit) : DefaultLifecycleObserver {
    /**
     * Each region uses the UUID as both its id and its first identifier, with the other two left
     * null to match any values.
     */
    private val regions = proximityUUIDs.map { Region(it, Identifier.parse(it), null, null) }
    private val rangeNotifier = RangeNotifier { beacons, _ -> onFoundBeacons(beacons) }
    private var beaconManager: BeaconManager? = null

    init {
        lifecycle.addObserver(this)
    }

    fun start() {
        val manager = BeaconManager.getInstanceForApplication(context)
        // The manager is shared across the application, so the parser is added only if no parser
        // with this layout is present.
        if (manager.beaconParsers.none { it.layout == IBEACON_LAYOUT })
            manager.beaconParsers.add(BeaconParser().setBeaconLayout(IBEACON_LAYOUT))
        manager.addRangeNotifier(rangeNotifier)
        regions.forEach { manager.startRangingBeacons(it) }
        beaconManager = manager
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Null when start never ran, leaving nothing to stop.
        beaconManager?.let { manager ->
            regions.forEach { manager.stopRangingBeacons(it) }
            manager.removeRangeNotifier(rangeNotifier)
        }
    }

    private companion object {
        const val IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    }
}
