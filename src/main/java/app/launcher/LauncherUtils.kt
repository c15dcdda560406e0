/*
 * Collects standalone helpers, published to Java under the class name LauncherUtils. They cover
 * icon cache files, drawable-to-bitmap conversion, spannable text building, directional focus
 * geometry, text normalization, serialization errors, coroutine bridging for Guava futures and
 * HTTP header assembly. The focus helpers build on each other: isBetterCandidate calls isInBeam
 * and getDirectionalGap. Every focus helper accepts only the four View.FOCUS_ directions and
 * throws IllegalArgumentException for anything else. Failures in drawable conversion and icon
 * cache cleanup go to ErrorReporter instead of being thrown.
 */
@file:JvmName("LauncherUtils")

package app.launcher

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EdgeEffect
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import kotlin.math.max

@JvmField
var sCacheHolder: IconCacheHolder? = null

@JvmField
val DEFAULT_CALLBACK = IndexedCallback(22)

@JvmField
val STATE_REG = NamedMarker("STATE_REG", 2)

@JvmField
val STATE_COMPLETED = NamedMarker("STATE_COMPLETED", 2)

@JvmField
val STATE_CANCELLED = NamedMarker("STATE_CANCELLED", 2)

@JvmField
val NO_RESULT = NamedMarker("NO_RESULT", 2)

@JvmField
val PARAM_CLAUSE_0 = NamedMarker("PARAM_CLAUSE_0", 2)

/**
 * Creates the directory and any missing parents on every call; the Boolean from mkdirs is not
 * checked, so a call when the directory already exists simply returns the same path.
 */
fun getIconCacheDir(context: Context): File {
    val dir = File(context.filesDir, "sesame_lib/icon_cache")
    dir.mkdirs()
    return dir
}

/**
 * Returns null for a null drawable, or after reporting to ErrorReporter when measuring or drawing
 * throws.
 */
fun drawableToBitmap(drawable: Drawable?): Bitmap? {
    if (drawable == null) return null
    return runCatching {
        // A BitmapDrawable hands back its existing bitmap without drawing a new one; because
        // runCatching is inline, this return leaves drawableToBitmap directly.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val density = Resources.getSystem().displayMetrics.density
        // Drawables without an intrinsic size (reporting 0 or a negative value) fall back to 48dp
        // in pixels; at density 2.0 that is a 96x96 bitmap.
        val fallbackSize = (density * 48f).toInt()
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else fallbackSize
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else fallbackSize
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so they must cover the whole canvas before
        // draw or the bitmap stays blank.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }.onFailure { e ->
        ErrorReporter.reportError(e)
    }.getOrNull()
}

/**
 * Deletes the files below [file]; directories themselves are kept.
 */
fun deleteRecursively(file: File): Boolean {
    if (file.isDirectory) {
        // listFiles returns null when the directory cannot be read; that counts as failure and
        // nothing below it is touched.
        val children = file.listFiles() ?: return false
        var success = true
        for (child in children) {
            // The recursive call sits left of &&, so every child is attempted even after an
            // earlier failure; the result is false if any deletion failed.
            success = deleteRecursively(child) && success
        }
        return success
    }
    return file.delete()
}

/**
 * Deletes the plain, visible files in the icon cache whose names are not in reserves. A non-empty
 * prefix limits the candidates to what PrefixFilter accepts, and directories are never removed.
 */
fun deleteIconCacheFiles(
    context: Context,
    reserves: ArrayList<String>,
    prefix: String?
) {
    runCatching {
        val iconCacheDir = getIconCacheDir(context)
        val files =
            if (prefix.isNullOrEmpty()) iconCacheDir.listFiles() else {
                iconCacheDir.listFiles(PrefixFilter(prefix))
            }
        // If listFiles returns null, the !! throws; runCatching passes that to ErrorReporter and
        // nothing is deleted.
        val fileList = LinkedList(
            files!!.toList()
        )
        val iter = fileList.iterator()
        while (iter.hasNext()) {
            val file = iter.next()
            val isDirOrHidden = file.isDirectory || file.isHidden
            val isReserved = reserves.contains(file.name)
            // Only regular, visible, unreserved files stay in the list. Example: reserves
            // ["a.png"] with files a.png, b.png and .nomedia leaves just b.png to delete.
            if (!isDirOrHidden && !isReserved) {
                continue
            }
            iter.remove()
        }
        for (file in fileList) {
            // The result of delete is ignored, so a file that cannot be removed is skipped
            // silently.
            file.delete()
        }
    }.onFailure {
        ErrorReporter.reportError(it)
    }
}

/**
 * Tint is applied to the wrapped copy and resolved through ColorResolver only when tintColor is
 * given. The span is scaled by 1.8 when large and 1.2 otherwise, and its last argument is true
 * exactly when no tint was given.
 */
fun appendDrawableSpan(
    builder: SpannableStringBuilder,
    context: Context,
    drawable: Drawable,
    tintColor: Int?,
    large: Boolean
) {
    val wrappedDrawable = DrawableWrapping.wrap(drawable)
    if (tintColor != null) {
        DrawableWrapping.setTint(wrappedDrawable, ColorResolver.resolveColor(context, tintColor, null, 6))
    }
    val drawableSpan = CenteredImageSpan(
        wrappedDrawable,
        if (large) 1.8f else 1.2f,
        tintColor == null
    )
    appendPlaceholder(builder, drawableSpan)
}

fun appendPlaceholder(
    builder: SpannableStringBuilder,
    drawableSpan: CenteredImageSpan
) {
    // The span is attached to the one placeholder character, so the drawable takes exactly one
    // character position in the text.
    builder.append("?", drawableSpan, 0)
    builder.append('\u202F') // place a narrow no-break space after the icon
}

fun appendHalfLineBreak(builder: SpannableStringBuilder) {
    // The first newline ends the current line. The second carries a half-size span, so the empty
    // line it creates is half the normal height.
    builder.append('\n').append("\n", RelativeSizeSpan(0.5f), 0)
}

/**
 * True only when every bit of source is set in the event's source; a mask of two bits needs both,
 * not just one.
 */
fun hasSource(event: MotionEvent, source: Int): Boolean =
    (event.source and source) == source

/**
 * Before API 31 an edge effect has no stretch distance to read, so 0 is reported.
 */
fun EdgeEffect.getDistanceCompat(): Float = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    EdgeEffectApi31.getDistance(this)
} else {
    0f
}

fun EdgeEffect.onPullDistanceCompat(
    deltaDistance: Float,
    displacement: Float
): Float = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    // From API 31 the platform reports how much of the pull it consumed; older versions only glow,
    // and the whole delta is returned as consumed.
    EdgeEffectApi31.onPull(this, deltaDistance, displacement)
} else {
    EdgeEffectApi21.onPull(this, deltaDistance, displacement)
    deltaDistance
}

fun throwOnFailure(value: Any?) {
    // Values that are not an ErrorEvent pass through untouched; an ErrorEvent rethrows its stored
    // exception as is, without wrapping.
    if (value is ErrorEvent) throw value.exception
}

fun findDiscriminator(config: JsonConfig, descriptor: SerialDescriptor): String {
    // The first ClassDiscriminatorAnnotation on the descriptor wins; when there is none, the
    // configuration's default discriminator is used.
    for (annotation in descriptor.annotations) {
        val classDiscriminator = annotation as? ClassDiscriminatorAnnotation
        if (classDiscriminator != null) return classDiscriminator.discriminator
    }
    return config.defaults.classDiscriminator
}

/**
 * Whether [rect] overlaps [source] on the axis orthogonal to [direction].
 */
fun isInBeam(direction: Int, source: Rect, rect: Rect): Boolean {
    return when (direction) {
        // Edges are inclusive, so a rect that only touches counts: for FOCUS_LEFT, a rect whose
        // bottom equals source.top is in the beam.
        View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect.bottom >= source.top && rect.top <= source.bottom
        View.FOCUS_UP, View.FOCUS_DOWN -> rect.right >= source.left && rect.left <= source.right
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/**
 * Determines if `candidate` lies in the specified `direction` from `source`.
 *
 * @param direction The direction to check the candidate against.
 * @param source The reference rectangle.
 * @param candidate The rectangle to check.
 * @return `true` if `candidate` is reached from `source` when looking in `direction`.
 * `false` otherwise.
 */
fun isBeyondCandidate(direction: Int, source: Rect, candidate: Rect): Boolean {
    return when (direction) {
        // Example for FOCUS_LEFT with source spanning 100..200: a candidate spanning 50..150
        // passes both tests (200 > 150 and 100 > 50), while one spanning 120..150 fails because
        // 100 is not greater than 120.
        View.FOCUS_LEFT -> (source.right > candidate.right || source.left >= candidate.right) && source.left > candidate.left
        View.FOCUS_RIGHT -> (source.left < candidate.left || source.right <= candidate.left) && source.right < candidate.right
        View.FOCUS_UP -> (source.bottom > candidate.bottom || source.top >= candidate.bottom) && source.top > candidate.top
        View.FOCUS_DOWN -> (source.top < candidate.top || source.bottom <= candidate.top) && source.bottom < candidate.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/**
 * Whether `rect1` is a better focus target than `rect2` when moving from `source` in `direction`,
 * judged by which of them lies in the beam of `source`.
 *
 * @param direction to look
 * @param source to find a candidate
 * @param rect1 first candidate
 * @param rect2 second candidate
 * @return `true` if first candidate is better than second candidate
 */
fun isBetterCandidate(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
    val rect1InBeam = isInBeam(direction, source, rect1)
    // rect1 can only win here if it is in the beam and rect2 is not
    if (isInBeam(direction, source, rect2) || !rect1InBeam) {
        return false
    }

    // if rect2 does not lie entirely in the direction, rect1 is better
    val rect2Ahead = when (direction) {
        // rect2Ahead is true only when rect2 lies wholly past the source edge in the direction;
        // touching edges count as ahead.
        View.FOCUS_LEFT -> source.left >= rect2.right
        View.FOCUS_UP -> source.top >= rect2.bottom
        View.FOCUS_RIGHT -> source.right <= rect2.left
        View.FOCUS_DOWN -> source.bottom <= rect2.top
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    if (!rect2Ahead) {
        return true
    }

    // horizontal moves always prefer the candidate in the beam
    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
        return true
    }

    // otherwise rect1 wins if it is closer than the far edge of rect2
    val gap = getDirectionalGap(direction, source, rect1)
    val farEdgeDistance = when (direction) {
        View.FOCUS_LEFT -> source.left - rect2.left
        View.FOCUS_UP -> source.top - rect2.top
        View.FOCUS_RIGHT -> rect2.right - source.right
        View.FOCUS_DOWN -> rect2.bottom - source.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    // The max keeps the bound at least 1, so a zero gap still wins against a far edge at or behind
    // the source. Example for FOCUS_DOWN: source.bottom 100, rect1.top 130 (gap 30), rect2.bottom
    // 150 (distance 50), and 30 < 50, so rect1 is better.
    return gap < max(1, farEdgeDistance)
}

/**
 * Finds the distance between the centers of two rectangles on the axis orthogonal to `direction`.
 *
 * @param direction Direction whose orthogonal axis is measured
 * @return The absolute distance between the centers of `source` and `dest` on that axis.
 */
fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int = when (direction) {
    // Halving uses integer division, so odd sizes round down. Example: a source at top 0 with
    // height 10 has center 5, a dest at top 20 with height 5 has center 22, and the result is 17.
    View.FOCUS_LEFT, View.FOCUS_RIGHT -> abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2))
    View.FOCUS_UP, View.FOCUS_DOWN -> abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2))
    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
}

/**
 * Gets the distance between two non-overlapping rectangles along the major axis of a given direction.
 *
 * @param direction Direction to account for when calculating the gap.
 * @param source The reference rectangle.
 * @param dest The candidate rectangle.
 * @return The distance between the nearest touching sides of the second rectangle to the source in direction.
 * Return 0 if `dest` intersect with `source`.
 */
fun getDirectionalGap(direction: Int, source: Rect, dest: Rect): Int {
    // Overlap gives a negative raw value, which is clamped to 0. For FOCUS_RIGHT with source.right
    // 100, dest.left 90 gives 0 and dest.left 130 gives 30.
    return when (direction) {
        View.FOCUS_LEFT -> source.left - dest.right
        View.FOCUS_RIGHT -> dest.left - source.right
        View.FOCUS_UP -> source.top - dest.bottom
        View.FOCUS_DOWN -> dest.top - source.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }.coerceAtLeast(0)
}

fun toCodePointList(s: String): ArrayList<CodePoint> {
    val codePoints = ArrayList<CodePoint>()
    var index = 0
    // Advancing by charCount makes a surrogate pair a single CodePoint, so the list can be shorter
    // than s.length; an unpaired surrogate becomes its own entry.
    while (index < s.length) {
        val codePoint = Character.codePointAt(s, index)
        codePoints.add(CodePoint(codePoint))
        index += Character.charCount(codePoint)
    }
    return codePoints
}

fun stripTrailingPunctuation(text: CharSequence): CharSequence {
    val trailingPunctuation = charArrayOf(
        '.',
        '\u3002',
        '\u1362',
        '\u06d4',
        '\ua4ff',
        '\u0964',
        '\u0965',
        '\u0964',
        '\u166e',
        '\u3002'
    )
    // Scans from the end and stops at the first character outside the set, so only the trailing
    // run is removed. "Hi.." becomes "Hi", and empty text, or text made only of these characters,
    // yields "".
    for (i in text.length - 1 downTo 0) {
        val ch = text[i]
        if (!trailingPunctuation.any { it == ch }) {
            return text.subSequence(0, i + 1)
        }
    }
    return ""
}

fun collapseWhitespace(text: CharSequence): String {
    // The pattern is compiled on each call. Leading and trailing runs become one space rather than
    // being removed, so " a \n\t b" becomes " a b".
    val pattern = java.util.regex.Pattern.compile("\\s+")
    val matcher = pattern.matcher(text)
    return matcher.replaceAll(" ")
}

fun toPlainString(text: CharSequence): String {
    // Strings come back as themselves; other CharSequences, such as spannables, are copied, and
    // their spans are dropped.
    if (text is String) {
        return text
    }
    return text.toString()
}

fun toImageSource(drawable: Drawable): ImageSource = when (drawable) {
    is BitmapDrawable -> BitmapSource(drawable.bitmap)
    else -> DrawableSource(drawable)
}

/**
 * A BitmapSource becomes a new BitmapDrawable, so a round trip through toImageSource returns an
 * equal-looking drawable, not the original object.
 */
fun ImageSource.toDrawable(resources: Resources): Drawable = when (this) {
    is DrawableSource -> drawable
    is BitmapSource -> BitmapDrawable(resources, bitmap)
    else -> ImageSourceDrawable(1, this)
}

fun setTooltipText(view: View, tooltipText: CharSequence?) {
    // From API 26 the platform tooltip is used, and the handler bookkeeping below is skipped
    // entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        TooltipApi26.setTooltipText(view, tooltipText)
        return
    }
    // Below API 26 a tooltip waiting to show for this view is cancelled before the view is set up
    // again.
    if (TooltipHandler.pendingHandler?.view === view) {
        TooltipHandler.setPendingHandler(null)
    }
    // Null or empty text removes the tooltip. It hides the active one if it belongs to this view
    // and clears the long-click and hover listeners, including any set elsewhere on the view.
    if (TextUtils.isEmpty(tooltipText)) {
        if (TooltipHandler.activeHandler?.view === view) {
            TooltipHandler.activeHandler!!.hide()
        }
        view.setOnLongClickListener(null)
        view.isLongClickable = false
        view.setOnHoverListener(null)
    } else {
        // The new handler is not stored here; constructing it is the only step taken.
        TooltipHandler(view, tooltipText)
    }
}

fun createChildScope(scope: CoroutineScope): CoroutineScope {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    // The new Job is a child of the scope's Job, so cancelling the scope cancels it. When the
    // scope has no Job, parent is null and the new scope stands alone. It always uses
    // Dispatchers.Default, whatever dispatcher the given scope has.
    val parent = scope.coroutineContext.get(Job)
    return CoroutineScope(Job(parent) + dispatcher)
}

suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        // Already completed futures return without suspending. Here and in the listener,
        // ExecutionException is unwrapped, so callers see the original exception; a cancelled
        // future makes getDone throw CancellationException.
        if (isDone) {
            return Futures.getDone(this)
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        addListener({
            cont.resumeWith(runCatching { try { Futures.getDone(this) } catch (e: ExecutionException) { throw e.cause!! } })
        }, MoreExecutors.directExecutor())
        cont.invokeOnCancellation {
            // Cancelling the coroutine cancels the future with mayInterruptIfRunning false, so
            // work already running is not interrupted.
            cancel(false)
        }
    }
}

fun buildResponseState(record: ResponseRecord): ResponseSnapshot {
    val grouped = LinkedHashMap<String, MutableList<String>>()
    for (header in record.headers) {
        val name = header.name
        val value = header.value
        // Names are lowercased with Locale.ROOT and keep their first-seen order, so "Set-Cookie:
        // a" and "set-cookie: b" merge into set-cookie with [a, b].
        grouped.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList() }.add(value)
    }
    val headers = HeaderMap(MapUtils.convert(grouped))
    return ResponseSnapshot(
        record.statusCode,
        record.sentAt,
        record.receivedAt,
        headers,
        record.body?.source()?.let { BodySource(it) },
        record,
    )
}

fun throwSubtypeNotRegistered(serialName: String?, baseClass: ClassRef) {
    val scope = "in the polymorphic scope of '" + baseClass.simpleName() + "'"
    val message: String
    if (serialName == null) {
        message = StringConcat.concat(
            '.',
            "Class discriminator was missing and no default serializers were registered ",
            scope
        )
    } else {
        val builder = StringConcat.builderOf(
            "Serializer for subclass '", serialName, "' is not found ", scope,
            ".\nCheck if class with serial name '"
        )
        StringAppender.appendAll(
            builder, serialName,
            "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
            serialName, "' has to be '@Serializable', and the base class '"
        )
        message = builder.append(baseClass.simpleName()).append("' has to be sealed and '@Serializable'.").toString()
    }
    throw SerializationException(message)
}

suspend fun buildHttpRequest(request: HttpRequestSpec): HttpRequest {
    val builder = RequestBuilder()
    // Each header value adds a name and then its value to the flat list, in alternating order; 20
    // is only the initial capacity.
    builder.url(request.url)
    builder.method(request.method, null)
    val headers = request.headers
    val namesAndValues = ArrayList<String>(20)
    for ((name, values) in headers.map) {
        for (value in values) {
            // The name checks run once per value, so a header whose value list is empty is skipped
            // without being checked.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            // header names may only contain visible ASCII characters
            for (i in 0 until name.length) {
                val ch = name[i]
                // Only '!' through '~' are allowed, which rejects spaces, control characters and
                // non-ASCII; "X Id" fails at index 1.
                if ('!' > ch || ch >= '\u007f') {
                    val message = Formats.format(
                        "Unexpected char %#04x at %d in header name: %s",
                        ch.code, i, name
                    )
                    throw IllegalArgumentException(message.toString())
                }
            }
            namesAndValues.add(name)
            // Values are trimmed of surrounding whitespace; names are kept exactly as given.
            namesAndValues.add(value.trim())
        }
    }
    val namesAndValuesArray = namesAndValues.toTypedArray()
    val headerBuilder = HeaderListBuilder(16, 0.toByte())
    headerBuilder.namesAndValues.addAll(namesAndValuesArray)
    builder.headers = headerBuilder
    return builder.build()
}
