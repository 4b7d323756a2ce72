/*
 * Base activity that, on creation, reads an optional color extra and, depending on the
 * AppFlowProvider configuration for the concrete activity class, starts GPS and beacon tracking.
 * Both handlers receive the activity lifecycle, and their callbacks route found locations and
 * beacons into one shared AppLocationDiscovererBehavior.
 */
package com.dallatix.vdtbase.support

import android.content.Context
import android.os.Bundle
import com.dallatix.utilities.BaseActivity
import com.dallatix.utilities.LocaleHelper
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AppFlowProvider
import com.dallatix.vdtbase.support.behaviors.AppLocationDiscovererBehavior
import com.dallatix.vdtbase.support.handlers.beacon.BeaconHandler
import com.dallatix.vdtbase.support.handlers.gps.LocationHandler
import com.dallatix.virtuallyyours.core.models.Beacon
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class AppActivity(systemUIMode: BaseActivity.SystemUIMode = BaseActivity.SystemUIMode.DEFAULT): PermissionActivity(systemUIMode) {
	lateinit var color: String
	lateinit var appLocationDiscovererBehavior: AppLocationDiscovererBehavior

	internal var locationHandler: LocationHandler? = null
	internal var beaconHandler: BeaconHandler? = null

	override fun attachBaseContext(newBase: Context) {
		// LocaleHelper is applied first and ViewPump wraps the result, so views are inflated from
		// a context already set to VirtuallyYours.currentLanguage.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleHelper.wrap(newBase, VirtuallyYours.currentLanguage.code)))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing extra falls back to "#000000"; the value is stored as a string and is not
		// parsed here.
		color = intent.getStringExtra("EXTRA_COLOR") ?: "#000000"

		appLocationDiscovererBehavior = AppLocationDiscovererBehavior(this)

		// this.javaClass.name is the runtime subclass name, so each subclass is enabled or
		// disabled by its own entry.
		if (AppFlowProvider.hasGpsModule() && AppFlowProvider.isGpsActivityEnabled(this.javaClass.name)) {
			//! The Location Handler is instantiated based on configuration
			if (!this.checkPermission(PermissionRequest.POSITION)) {
				this.requestPermission(PermissionRequest.POSITION, R.string.permission_gotosettings)
			}

			// The handler is created whether or not the permission check above passed.
			locationHandler = LocationHandler(getContext(), this.lifecycle) { location ->
				appLocationDiscovererBehavior.onGpsLocationFound(location)
			}
		}

		if (AppFlowProvider.hasBeaconModule() && AppFlowProvider.isBeaconActivityEnabled(this.javaClass.name)) {
			//! The Beacon Handler is instantiated based on configuration
			if (!this.checkPermission(PermissionRequest.POSITION)) {
				this.requestPermission(PermissionRequest.POSITION, R.string.permission_gotosettings)
			}

			beaconHandler = BeaconHandler(getContext(), this.lifecycle, Beacon.QueryManager.allProximityUUID, onFoundBeacons = { beacons ->
				if (beacons.isNotEmpty()) {
					appLocationDiscovererBehavior.onBeaconsFound(beacons)
				}
			})
		}
	}
}
