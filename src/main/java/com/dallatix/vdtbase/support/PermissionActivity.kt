package com.dallatix.vdtbase.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.dallatix.utilities.BaseActivity
import com.dallatix.vdtbase.R
import com.google.android.material.snackbar.Snackbar

/**
 * Subclasses call checkPermission or requestPermission and override onPermissionGranted; each
 * request uses the enum ordinal as its request code.
 */
open class PermissionActivity(systemUIMode: BaseActivity.SystemUIMode) : BaseActivity(systemUIMode) {

    companion object {
        val TAG: String = PermissionActivity::class.java.simpleName
    }



    // region Local vars
    /**
     * relative string for dialog in case user refuses permission
     */
    private var mPermissionRationable: String = ""

    /**
     * relative string for the permission explanation dialog
     */
    private var mPermissionPermissionExplain: String = ""
    // endregion

    // region Enum PermissionRequest
    enum class PermissionRequest(val permission: String) {
        /**
         * Reordering entries changes the request codes; on denial, code 0 is handled as the camera
         * request.
         */
        CAMERA(Manifest.permission.CAMERA),
        POSITION(Manifest.permission.ACCESS_FINE_LOCATION)
    } // this ordinal will be used as an index for intent and for requesting permission
    // endregion

    // region methods
    fun checkPermission(permissionRequest: PermissionRequest): Boolean {
        val permissionCheck =
            ActivityCompat.checkSelfPermission(this@PermissionActivity, permissionRequest.permission)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(
        permissionRequest: PermissionRequest,
        permissionRationable: String,
        permissionExplain: String
    ) {
        mPermissionRationable = permissionRationable
        mPermissionPermissionExplain = permissionExplain

        // True only after a previous denial without "don't ask again"; the indefinite snackbar
        // then waits for OK before asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this@PermissionActivity,
                permissionRequest.permission
            )
        ) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            showSnackbar(permissionRationable, R.string.ok) {
                // Request permission again
                ActivityCompat.requestPermissions(
                    this@PermissionActivity,
                    arrayOf(permissionRequest.permission),
                    permissionRequest.ordinal
                )
            }
        } else { // Request permission. It's possible this can be auto answered if device policy sets the permission in a given state or the user denied the request previously and ticked the "Don't ask again" checkbox.
            Log.i(TAG, "Requesting permission")
            // onRequestPermissionsResult will be called with the user's response
            ActivityCompat.requestPermissions(
                this@PermissionActivity,
                arrayOf(permissionRequest.permission),
                permissionRequest.ordinal
            )
        }
    }

    /**
     * The same resource supplies both the rationale and the explanation text.
     */
    fun requestPermission (permissionRequest: PermissionRequest, permissionRationable: Int) {
        requestPermission(
            permissionRequest,
            getString(permissionRationable),
            getString(permissionRationable)
        )
    }
    // endregion

    // region Inherited methods
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(TAG, "onRequestPermissionResult")

        // Only the first result is read, since each request asks for one permission; an empty
        // array means the interaction was interrupted, and nothing further runs.
        if (grantResults.isEmpty()) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            Log.i(TAG, "User interaction was cancelled.")
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted.
            Log.i(TAG, "Permission granted.")
            // Maps the code back by ordinal, so a code beyond the enum entries, such as one from
            // another request, throws.
            onPermissionGranted(PermissionRequest.values()[requestCode])
        } else if (requestCode == 0) {
            // Denial of code 0 (CAMERA) closes this activity and opens the app details settings; any
            // other denial goes to onPermissionDenied.
            finish()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            // Settings starts in its own task because this activity has just been finished.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

            Toast.makeText(this, getString(R.string.give_camera_permession), Toast.LENGTH_SHORT)
                .show()
        } else {
            onPermissionDenied(PermissionRequest.values()[requestCode])
        }
    }
    // endregion

    open fun onPermissionGranted (permissionRequest: PermissionRequest) {
    }

    open fun onPermissionDenied (permissionRequest: PermissionRequest) {
    }

    // region Gui Events
    /**
     * Shows a [Snackbar].
     *
     * @param mainTextString The text of the Snackbar.
     * @param actionStringId The id for the string resource of the action item.
     * @param listener       The listener associated with the Snackbar action.
     */
    private fun showSnackbar(
        mainTextString: String, actionStringId: Int,
        listener: View.OnClickListener
    ) {
        Snackbar.make(
            findViewById(android.R.id.content),
            mainTextString,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getString(actionStringId), listener).show()
    }
    // endregion

}
