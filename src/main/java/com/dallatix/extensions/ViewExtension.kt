/*
 * View helpers for layout height and visibility.
 */
package com.dallatix.extensions

import android.view.View

fun View.setLayoutHeight(height: Int) {
    // Reassigning layoutParams makes the view apply the new height.
    layoutParams = layoutParams.also { it.height = height }
}

fun View.setLayoutHeight(height: Float) = setLayoutHeight(height.toInt())

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
