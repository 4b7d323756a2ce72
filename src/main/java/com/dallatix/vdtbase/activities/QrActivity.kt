/*
 * Scans a QR code with the camera, asking for the camera permission first when needed. A code
 * whose text is the numeric id of a POI in the given path marks that POI found and opens
 * PoiActivity on it. Anything else shows a message and scans again.
 */
package com.dallatix.vdtbase.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.databinding.FragmentQrBinding
import com.dallatix.vdtbase.dataprovider.AppDataProvider
import com.dallatix.vdtbase.support.AppActivity
import com.dallatix.vdtbase.support.PermissionActivity

class QrActivity : AppActivity() {
    private lateinit var binding: FragmentQrBinding
    private var idPath = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentQrBinding.inflate(layoutInflater).also { setContentView(it.root) }
        idPath = intent.getLongExtra("EXTRA_PATH_ID", -1)
        if (checkPermission(PermissionActivity.PermissionRequest.CAMERA))
            scan()
        else
            requestPermission(PermissionActivity.PermissionRequest.CAMERA, R.string.give_camera_permession)
    }

    override fun onPermissionGranted(permissionRequest: PermissionActivity.PermissionRequest) {
        if (permissionRequest == PermissionActivity.PermissionRequest.CAMERA) scan()
    }

    private fun scan() {
        binding.barcodeView.decodeSingle { result ->
            val idPoi = result.text?.trim()?.toLongOrNull()
            if (idPoi != null && AppDataProvider.getPoiActivityViewModel(idPath, true).pois.any { it.id == idPoi }) {
                AppDataProvider.setPoiFound(idPath, idPoi)
                startActivity(Intent(this, PoiActivity::class.java).putExtra("EXTRA_PATH_ID", idPath).putExtra("EXTRA_POI_ID", idPoi))
                finish()
            } else {
                Toast.makeText(this, R.string.qr_not_found, Toast.LENGTH_SHORT).show()
                // decodeSingle delivers one result, so scanning is started again after each miss.
                scan()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without the permission the resume is skipped; onPermissionGranted starts the scan later.
        if (checkPermission(PermissionActivity.PermissionRequest.CAMERA)) binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }
}
