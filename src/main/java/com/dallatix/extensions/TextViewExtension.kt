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
    // This only ever hides the view; it never sets it back to visible when text arrives.
    if (text.isNullOrEmpty()) {
        this.visibility = View.GONE
    }
}
