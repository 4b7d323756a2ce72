/*
 * Parses a string as HTML into styled text, legacy mode.
 */
package com.dallatix.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

val String.fromHtml: Spanned
    get() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
