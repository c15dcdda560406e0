/*
 * Puts a Bitmap or a Drawable behind one draw call so that ImageSourceDrawable can render either
 * into its own bounds. A null bitmap draws nothing; otherwise the whole bitmap is scaled to fill
 * the bounds. DrawableSource moves the drawable to the given bounds on every draw.
 */
package app.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** An image that draws itself into given bounds. */
interface ImageSource {
    fun draw(canvas: Canvas, bounds: Rect)
}

class BitmapSource(val bitmap: Bitmap?) : ImageSource {
    override fun draw(canvas: Canvas, bounds: Rect) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, null) }
    }
}

class DrawableSource(val drawable: Drawable) : ImageSource {
    override fun draw(canvas: Canvas, bounds: Rect) {
        drawable.bounds = bounds
        drawable.draw(canvas)
    }
}

/** A Drawable that draws an image source of any other kind. */
class ImageSourceDrawable(flags: Int, private val source: ImageSource) : Drawable() {
    override fun draw(canvas: Canvas) = source.draw(canvas, bounds)

    /**
     * Alpha and colour filters are ignored, so the source always draws unchanged.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
