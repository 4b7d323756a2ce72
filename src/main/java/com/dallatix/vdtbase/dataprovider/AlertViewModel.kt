package com.dallatix.vdtbase.dataprovider

import android.graphics.drawable.Drawable

import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.support.AppApplication

/**
 * Colour defaults call the application context's getColor each time an instance omits them, so the
 * application context must exist before any AlertViewModel is built.
 */
data class AlertViewModel(
    val screenBackground: Int? = null,
    val alertBackgroundColor: Int = AppApplication.applicationContext().getColor(R.color.colorTextPrimary),
    val floatingIconImage: Drawable? = null,
    val floatingIconBackgroundColor: Int? = null,
    val heroImageNameOrUrl: String? = null,
    val iconImage: Drawable? = null,
    val iconBackgroundColor: Int? = null,
    val labelText: String? = null,
    val labelColor: Int = AppApplication.applicationContext().getColor(R.color.colorPrimary),
    val titleText: String? = null,
    val titleColor: Int = AppApplication.applicationContext().getColor(android.R.color.black),
    val descriptionText: String? = null,
    val descriptionColor: Int = AppApplication.applicationContext().getColor(R.color.colorTextPrimaryDark),
    val alertButtonViewModels: List<AlertButtonViewModel> = emptyList()
)
