/*
 * Robolectric tests of shared activity services. They cover the permission results handled by
 * PermissionActivity and its subclasses, the lifecycle-bound LocationHandler, and openFragment
 * with closeFragmentAtomic. Permissions are granted and denied through the shadowed application,
 * and onRequestPermissionsResult is called directly. This lets each test choose the order of the
 * grant state and the callback. Location fixes are injected through the shadow LocationManager,
 * and only fixes sent while the screen is started and the permission is held should reach the
 * callback.
 */
package com.dallatix.vdtbase

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.provider.Settings
import androidx.fragment.app.Fragment
import java.time.Duration
import com.dallatix.vdtbase.activities.FavoritesActivity
import com.dallatix.vdtbase.activities.PathActivity
import com.dallatix.vdtbase.activities.QrActivity
import com.dallatix.vdtbase.support.PermissionActivity
import com.dallatix.vdtbase.support.PermissionActivity.PermissionRequest
import com.dallatix.vdtbase.support.handlers.gps.LocationHandler
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseServicesTest {
    /**
     * Shadow of the application; its grant and deny calls change what every activity in the test
     * sees as its permission state.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Minimal PermissionActivity subclass that records each request passed to its
     * onPermissionDenied hook, showing which request type a denied result maps to.
     */
    class DenialProbe : PermissionActivity(com.dallatix.utilities.BaseActivity.SystemUIMode.DEFAULT) {
        val denied = mutableListOf<PermissionRequest>()
        override fun onPermissionDenied(permissionRequest: PermissionRequest) { denied += permissionRequest }
    }

    @Test
    fun grantReachesTheScreenOtherDenialsTheHookAndOnlyACameraDenialOpensTheAppSettings() {
        download(2)
        val path = Robolectric.buildActivity(PathActivity::class.java).setup().get()
        app.grantPermissions(ACCESS_FINE_LOCATION)
        // PathActivity receives a location grant and then a denial, both with request code 1;
        // neither may finish it or start another screen, unlike the camera case below.
        path.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        app.denyPermissions(ACCESS_FINE_LOCATION)
        path.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_DENIED))
        assertFalse(path.isFinishing)
        assertNull(shadowOf(path).nextStartedActivity)
        val probe = Robolectric.buildActivity(DenialProbe::class.java).setup().get()
        // Feeding the same denial to DenialProbe shows the base class reports a denied location
        // result as POSITION.
        probe.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_DENIED))
        assertEquals(listOf(PermissionRequest.POSITION), probe.denied)

        val qr = Robolectric.buildActivity(QrActivity::class.java).setup().get()
        // QrActivity asks for the camera alone, with request code 0, as soon as it is set up.
        val asked = shadowOf(qr).lastRequestedPermission
        assertEquals(listOf(CAMERA) to 0, asked.requestedPermissions.toList() to asked.requestCode)
        // A camera denial finishes the scanner, opens this app's details page in system settings
        // (named by the package: URI) and shows the give-camera-permission toast.
        qr.onRequestPermissionsResult(0, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))
        assertTrue(qr.isFinishing)
        val settings = shadowOf(qr).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + qr.packageName), settings.data)
        assertEquals(qr.getString(R.string.give_camera_permession), ShadowToast.getTextOfLatestToast())

        val scanner = Robolectric.buildActivity(QrActivity::class.java).setup().get()
        // decodeMode is read by reflection with access forced, and its enum value is compared by
        // name.
        val mode = BarcodeView::class.java.getDeclaredField("decodeMode").apply { isAccessible = true }
        val view = scanner.findViewById<DecoratedBarcodeView>(R.id.barcodeView).barcodeView
        // Before any grant the scanner is not decoding.
        assertEquals("NONE", mode.get(view).toString())
        app.grantPermissions(CAMERA)
        scanner.onRequestPermissionsResult(0, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
        // After the grant is delivered, decoding switches to SINGLE.
        assertEquals("SINGLE", mode.get(view).toString())
    }

    @Test
    fun locationHandlerDeliversDeviceLocationsWhileStartedAndPermitted() {
        // Only create() is run here; the test drives start, stop and restart itself to interleave
        // lifecycle steps with injected fixes.
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java).create()
        val activity = screen.get()
        val found = mutableListOf<Location>()
        // The handler is tied to the activity's lifecycle before it starts, and the lambda
        // collects every location it delivers.
        LocationHandler(activity.getContext(), activity.lifecycle) { found += it }.requestLocationUpdates()
        val gps = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Each fix is stamped with the current wall and elapsed-realtime clocks; only the latitude
        // differs, so the last assertion can tell which fixes arrived.
        fun fix(lat: Double) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }
        screen.start()
        // Latitude 1.0 arrives while started but without the permission, and must not be
        // delivered.
        gps.simulateLocation(fix(1.0))
        app.grantPermissions(ACCESS_FINE_LOCATION)
        // The stop and restart after the grant is what lets updates begin; the grant alone, given
        // while started, is not relied on.
        screen.stop().restart()
        gps.simulateLocation(fix(45.0))
        idleUntil { found.isNotEmpty() }
        screen.stop()
        // Two seconds of looper time run any pending delivery before 46.0 is injected while
        // stopped; only 45.0 may be collected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        gps.simulateLocation(fix(46.0))
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(45.0), found.map { it.latitude })
    }

    @Test
    fun openFragmentAddsReplacesOrSkipsByTagAndCloseRemoves() {
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val first = Fragment()
        val second = Fragment()
        val third = Fragment()
        // The first open under tag "a" adds a back stack entry, as the later count of 1 shows.
        activity.openFragment(first, R.id.addFavoritesContainer, "a", false, true, false)
        idleUntil { first.isAdded }
        // With these flags the same tag is skipped: the tag still finds first, second is never
        // added and no back stack entry is added.
        activity.openFragment(second, R.id.addFavoritesContainer, "a", false, false, false)
        shadowOf(getMainLooper()).idle()
        assertSame(first, fm.findFragmentByTag("a"))
        assertFalse(second.isAdded)
        assertEquals(1, fm.backStackEntryCount)
        // With the first and last flags set, the same tag replaces instead, leaving only third
        // attached.
        activity.openFragment(third, R.id.addFavoritesContainer, "a", true, false, true)
        idleUntil { third.isAdded }
        assertEquals(listOf(third), fm.fragments)
        activity.closeFragmentAtomic(third)
        assertTrue(idleUntil { fm.fragments.isEmpty() })
    }
}
