/*
 * App flow settings: no language screen, and a forced bottom POI sheet background.
 */
package com.dallatix.vdtbase.dataprovider

object AppFlowProvider : FlowProvider() {
    override fun forceBottomPoiSheetBackgroundColor(): Boolean {
        return true
    }

    override fun hasLanguage(): Boolean {
        return false
    }
}
