// Stand-in for the UI-base library's DrawableBuilder.
package com.baijiayun.liveuibase.utils.drawable

import android.graphics.drawable.GradientDrawable

class DrawableBuilder {
    private val drawable = GradientDrawable()
    private var strokeColor = 0
    private var strokeWidth = 0

    fun cornerRadius(radius: Int) = apply { drawable.cornerRadius = radius.toFloat() }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun solidColor(color: Int) = apply { drawable.setColor(color) }

    fun build() = drawable.apply { setStroke(strokeWidth, strokeColor) }
}
