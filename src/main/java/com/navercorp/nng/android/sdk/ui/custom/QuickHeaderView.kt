/*
 * Styles a text header with centred black text on a white background; BannerPopupView sizes it and
 * lays it over its list.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * The header over a list, moved by QuickHeaderScrollListener.
 */
class QuickHeaderView(context: Context) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.BLACK)
    }
}
