package com.dallatix.vdtbase.support

/**
 * Data Provider which derives from the AlertsProvider class
 *
 */
object AppAlertsProvider: AlertsProvider() {
}
