/*
 * Tints a drawable resource, such as a vector, with a color resource and sets it on an ImageView.
 */
package com.selrelio.ftp.utils

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object ImageUtils {

    //修改SVG 颜色
    fun setSvgColor(imageView: ImageView,svgId:Int,colorId:Int){
        // Does nothing if the resource yields no drawable.
        var drawable = ContextCompat.getDrawable(imageView.context,svgId)
        if (drawable != null){
            // 2、获取drawable的包装类：
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            // 3、通过包装类进行间接性的修改：
            val newDrawable = wrappedDrawable.mutate()
            DrawableCompat.setTint(newDrawable,imageView.context.resources.getColor(colorId))
            imageView.setImageDrawable(newDrawable)
        }
    }
}
