package com.dallatix.extensions

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("htmlText")
fun TextView.setHtmlText(text: String?) {
    // A null text shows as empty instead of keeping the previous text.
    this.text = text?.fromHtml ?: ""
}


@BindingAdapter("goneIfNullOrEmpty")
fun TextView.goneIfNullOrEmpty(text: String?) {
    // The view shows again when text arrives, as a rebound or recycled view needs.
    this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
