/*
 * Base class for location behaviours. The GPS and beacon hooks do nothing unless overridden, and
 * results are reported to the listener set through setListener.
 */
package com.dallatix.vdtbase.support.behaviors

import android.location.Location
import com.dallatix.vdtbase.dataprovider.PoiViewModel
import org.altbeacon.beacon.Beacon

abstract class LocationDiscovererBehavior {
    open fun onGpsLocationFound(location: Location) {

    }

    open fun onBeaconsFound(beacons: Collection<Beacon>) {

    }

    /**
     * This must be assigned through setListener before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCallback: ILocationDiscovererBehaviorListener

    fun setListener(callback: ILocationDiscovererBehaviorListener) {
        mCallback = callback
    }



    interface ILocationDiscovererBehaviorListener {
        fun onAlertDismiss(currentPoiId: Long?, currentPoiStatus: PoiViewModel.PoiStatus?)

        /**
         * The overload for reporting several discovered POIs at once takes an untyped list.
         */
        fun onAlertDismiss(discoveredIdPois: List<*>)
    }
}
