package com.dallatix.vdtbase.support

import com.dallatix.vdtbase.dataprovider.AlertViewModel

/**
 * An empty extension class of an AlertFragment
 * using AlertViewModel as a constructor
 *
 * @constructor Creates an empty extension class of an AlertFragment,
 * using AlertViewModel as a constructor
 */
class AppAlertFragment(alertViewModel: AlertViewModel) : AlertFragment(alertViewModel) {
}
