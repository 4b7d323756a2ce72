/*
 * A hook for path item clicks that ignores its arguments and always returns false.
 */
package com.dallatix.vdtbase.support.behaviors

import android.app.Activity
import com.dallatix.vdtbase.dataprovider.PathActivityViewModel

object AppBehaviors {
    fun onItemClick(activity: Activity, viewModel: PathActivityViewModel): Boolean = false
}
