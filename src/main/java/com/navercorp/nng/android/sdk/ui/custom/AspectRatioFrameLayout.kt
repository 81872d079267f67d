/*
 * A frame layout that, in aspect type 0, forces an exact height from the measured width; other
 * types measure as a plain FrameLayout.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.widget.FrameLayout

/**
 * Aspect type 0: the height follows the width by the horizontal:vertical ratio.
 */
class AspectRatioFrameLayout(context: Context) : FrameLayout(context) {
    private var aspectType = 0
    private var horizontalRatio = 1
    private var verticalRatio = 1

    fun setAspectType(type: Int) {
        aspectType = type
    }

    fun setHorizontalRatio(ratio: Int) {
        horizontalRatio = ratio
    }

    fun setVerticalRatio(ratio: Int) {
        verticalRatio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectType != 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is integer math: width 1080 at 16:9 gives 1080*9/16 = 607. A horizontalRatio of 0
        // throws ArithmeticException.
        val height = MeasureSpec.getSize(widthMeasureSpec) * verticalRatio / horizontalRatio
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
