/*
 * Drives one content update through a CmsHandler and reports its outcome to an IDownloadFragment.
 * checkForPathListUpdates builds both dialogs, seeds the path ids and starts the list check. The
 * handler then calls back here: onListUpdateExecuted adds ids from downloadBehavior and requests
 * the update size, onUpdateAvailable asks the user to confirm, the download callbacks move the
 * progress dialog, and onUpdateEnded acts on the final status. The callback gets true after a
 * cancel or connection failure, and the default false after UPDATED or NOTUPDATED.
 */
package com.dallatix.vdtbase.support

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.dallatix.utilities.FileSystemUtilities
import com.dallatix.vdtbase.R
import com.dallatix.virtuallyyours.cms.CmsHandler
import com.dallatix.virtuallyyours.cms.CmsHandlerListener
import com.dallatix.virtuallyyours.cms.UpdateStatus

class DownloadHandler(
    private val mContext: Context,
    private val downloadBehavior: () -> List<Long>,
    private val callback: IDownloadFragment
) : CmsHandlerListener {

    interface IDownloadFragment {
        fun onUpdateExecuted(alreadyUpdated: Boolean = false)
    }

    /**
     * Constructed with this as its listener, so every handler event in a run comes back to the
     * overrides below.
     */
    private val mCmsHandler: CmsHandler = CmsHandler(this)
    /**
     * Null until checkForPathListUpdates runs. onRequestStarted and onRequestEnded dereference it
     * with !!, so a request event before that call throws.
     */
    private var mLoadingBar: Dialog? = null
    /**
     * Any access before checkForPathListUpdates throws UninitializedPropertyAccessException.
     */
    private lateinit var mProgressBarDialog: ProgressDialog
    /**
     * Also decides which toast appears on NOCONNECTION.
     */
    private val mPathIdsToDownload = arrayListOf<Long>()

    // region Interface methods
    fun checkForPathListUpdates(pathIdsToDownload: ArrayList<Long> = ArrayList()) {
        // Cleared first so that ids from an earlier run do not carry over. Duplicates added later
        // are kept.
        mPathIdsToDownload.clear()
        val builder = AlertDialog.Builder(mContext)
        builder.setView(R.layout.progress)
        mLoadingBar = builder.create()
        mLoadingBar!!.setCancelable(false)
        mLoadingBar!!.setCanceledOnTouchOutside(false)

        // A max of 100 matches the whole-number percentage set in onDownloadProgress. A null
        // number format hides the n/max text.
        mProgressBarDialog = ProgressDialog(mContext, R.style.Progress)
        mProgressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressBarDialog.setTitle(mContext.getString(R.string.downloading))
        mProgressBarDialog.progress = 0
        mProgressBarDialog.max = 100
        mProgressBarDialog.setCancelable(false)
        mProgressBarDialog.setCanceledOnTouchOutside(false)
        mProgressBarDialog.setProgressNumberFormat(null)

        // The caller's ids come first and onListUpdateExecuted appends the others. For example,
        // [3] followed by [5, 7] gives [3, 5, 7].
        mPathIdsToDownload.addAll(pathIdsToDownload)

        // Must come after the dialogs are built, because the callbacks it triggers use them.
        mCmsHandler.checkForPathListUpdates()
    }
    // endregion

    // region CmsHandlerListener methods
    override fun onRequestStarted() {
        mLoadingBar!!.show()
    }

    override fun onRequestEnded() {
        mLoadingBar!!.dismiss()
    }

    override fun onUpdateAvailable(size: Long) {
        // A size of zero means nothing needs downloading, so updates start without asking the
        // user.
        if (size == 0L) {
            // content already updated
            mCmsHandler.startUpdates()
        } else {
            val contentsDownloadBody = mContext.getString(R.string.contents_download_body)
            val message =
                String.format(contentsDownloadBody, FileSystemUtilities.humanReadableByteCount(size, true))
            // Not cancelable, so the user must choose OK, which starts the updates, or Cancel,
            // which ends the run with true.
            AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle(mContext.getString(R.string.contents_download_title))
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    mCmsHandler.startUpdates()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // warn fragment that no updates are done
                    callback.onUpdateExecuted(true)
                }
                .show()
        }
    }

    override fun onUpdateEnded(updateStatus: UpdateStatus, errorDetail: String?) {
        // Dismissed on every status, including the ones where the dialog was never shown.
        mProgressBarDialog.dismiss()
        when (updateStatus) {
            UpdateStatus.UPDATED -> {
                callback.onUpdateExecuted()
            }
            UpdateStatus.NOTUPDATED -> {
                val alertDialog = AlertDialog.Builder(mContext, R.style.AlertDialogTheme).create()
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.setCancelable(false)
                alertDialog.setTitle(R.string.download_needed_title)
                alertDialog.setMessage(mContext.getString(R.string.download_needed))
                alertDialog.setButton(
                    AlertDialog.BUTTON_NEUTRAL, mContext.getString(R.string.ok)
                ) { _, _ ->
                    callback.onUpdateExecuted()
                }
                alertDialog.show()
            }
            // Retry calls startUpdates again, which can lead back here. Cancel ends the run with
            // true.
            UpdateStatus.LOWDISKSPACE -> {
                val alertDialog = AlertDialog.Builder(mContext, R.style.AlertDialogTheme).create()
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.setCancelable(false)
                alertDialog.setTitle(R.string.warning)
                alertDialog.setMessage(mContext.getString(R.string.no_space_available))
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.retry)) { _, _ ->
                    mCmsHandler.startUpdates()
                }
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getString(R.string.cancel)) { _, _ ->
                    callback.onUpdateExecuted(true)
                }
                alertDialog.show()
            }
            UpdateStatus.NOCONNECTION -> {
                // An empty id list selects the check-failed toast, and any ids select the
                // download-failed toast.
                if (mPathIdsToDownload.isEmpty())
                    Toast.makeText(mContext, R.string.error_toast_unable_to_check_updates, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(mContext, R.string.error_toast_unable_to_download_path, Toast.LENGTH_SHORT).show()

                callback.onUpdateExecuted(true)
            }
            else -> {}
        }
    }

    override fun onDownloadEnded() {
        mProgressBarDialog.dismiss()
    }

    override fun onDownloadProgress(bytesWritten: Long, totalSize: Long, percentage: Double) {
        // Truncates toward zero, so 99.9 shows as 99.
        mProgressBarDialog.progress = percentage.toInt()
    }

    override fun onDownloadStarted() {
        mProgressBarDialog.show()
        // Reset because the same dialog instance is reused for each download that starts in a run.
        mProgressBarDialog.progress = 0
    }

    override fun onListUpdateExecuted() {
        // continue and allow bytes to download
        // add path id to download
        val pathsIdToDownload = downloadBehavior()

        mPathIdsToDownload.addAll(pathsIdToDownload)

        // The size request covers the whole combined list, not only the ids just added.
        mCmsHandler.getUpdateSize(mPathIdsToDownload)
    }
    // endregion

}
