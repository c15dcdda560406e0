package app.launcher

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EdgeEffect
import java.io.File
import java.io.FilenameFilter
import java.util.Locale

// The small helpers that LauncherUtils.kt calls.

/** Holds the icon cache shared by the launcher; none is made until one is needed. */
class IconCacheHolder

/** The merged callbacks, picked by kind; kind 22, DEFAULT_CALLBACK, takes three values and gives null. */
class IndexedCallback(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = null
}

/** A marker compared by identity; it prints as its name. */
class NamedMarker(private val name: String, mask: Int) {
    override fun toString() = name
}

object ErrorReporter {
    /** Logs a failure that the caller recovers from. */
    fun reportError(e: Throwable) {
        Log.e("ErrorReporter", "non-fatal error", e)
    }
}

class PrefixFilter(private val prefix: String) : FilenameFilter {
    override fun accept(dir: File, name: String) = name.startsWith(prefix)
}

object DrawableWrapping {
    /** A copy whose tint leaves other users of the drawable's state untouched. */
    fun wrap(drawable: Drawable): Drawable = drawable.mutate()

    fun setTint(drawable: Drawable, color: Int) = drawable.setTint(color)
}

object ColorResolver {
    /** The colour of a theme attribute or colour resource [id]. */
    fun resolveColor(context: Context, id: Int, unused: Any?, mask: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(id, value, true)) return context.getColor(id)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}

object EdgeEffectApi31 {
    fun getDistance(edgeEffect: EdgeEffect) = edgeEffect.distance

    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float) =
        edgeEffect.onPullDistance(deltaDistance, displacement)
}

object EdgeEffectApi21 {
    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float) =
        edgeEffect.onPull(deltaDistance, displacement)
}

object TooltipApi26 {
    fun setTooltipText(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}

/** Json settings; [defaults] hold the class discriminator used when a class names none. */
class JsonConfig(val defaults: Defaults) {
    class Defaults(val classDiscriminator: String)
}

/** Names the key that holds the class discriminator of the class it marks. */
annotation class ClassDiscriminatorAnnotation(val discriminator: String)

data class CodePoint(val value: Int)

object StringAppender {
    fun appendAll(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }
}

object Formats {
    fun format(format: String, vararg args: Any?) = String.format(Locale.US, format, *args)
}
