/*
 * Custom data-binding attributes that let layouts toggle view visibility and load images with
 * Glide.
 */
package com.melberio.chayen.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

object BindingAdapters {
    @BindingAdapter("visible")
    @JvmStatic
    fun visible(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @BindingAdapter("invisible")
    @JvmStatic
    fun invisible(view: View, hide: Boolean) {
        // Unlike visible, a hidden view here keeps its layout space.
        view.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Because requireAll is false, either attribute may be missing, and a null url or listener is
     * passed straight to Glide.
     */
    @BindingAdapter(value = ["imageUrl", "imageRequestListener"], requireAll = false)
    @JvmStatic
    fun bindImage(imageView: ImageView, url: String?, listener: RequestListener<Drawable>?) {

        Glide.with(imageView)
                .load(url)
                .listener(listener)
                .into(imageView)
    }
}
