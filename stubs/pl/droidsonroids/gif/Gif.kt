// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose served build decodes GIFs in
// native code that the JVM can't load: the view shows its image as an ImageView does, and a
// GifDrawable is a drawable whose frame can be released.
package pl.droidsonroids.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)

class GifDrawable(private var frame: Bitmap?) : Drawable() {
    fun recycle() {
        frame?.recycle()
        frame = null
    }

    override fun draw(canvas: Canvas) {
        frame?.let { canvas.drawBitmap(it, null, bounds, null) }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
