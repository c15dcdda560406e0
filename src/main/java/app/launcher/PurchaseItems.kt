/*
 * Builds the purchase screen's list content: item classes for benefits, reviews, FAQ entries,
 * rating lines, spacers, actions and section headers and footers, plus the interfaces through
 * which prices, reviews and navigation reach the screen. BenefitItem and RatingSummaryItem resolve
 * their text from a Context once, when constructed. DrawableLoader composes a review's avatar into
 * a new bitmap. UrlAction with LinkSpan opens a URL from a tap on linked text. Context.join fills
 * a two-argument string template, which RatingSummaryItem uses to join a star score and a rating
 * count.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import bitpit.launcher.R
import java.text.NumberFormat
import kotlin.math.roundToInt

/** The purchase screen's remote flags; a missing key takes the default that its reader gives. */
class PurchaseState(val config: Map<String, Boolean>, val useRatingV2: Boolean)

interface ReviewSource

interface ReviewSummarySource : ReviewSource {
    val ratingSummary: RatingSummary?
}

class RatingSummary(val stars: Float, val count: Int)

interface PurchaseNavigator {
    fun showStoryOfPro()

    fun showAllFeatures()

    fun showSupport()
}

interface PriceSource {
    fun priceRepository(): PriceRepository
}

interface PriceRepository {
    fun priceDetails(): PriceDetailsSource
}

/** The store's offers for Pro; an offer may carry the code of the country its price was set for. */
class PriceDetailsSource(val offer: Offers?) {
    class Offers(val primary: Offer?, val secondary: Offer?, val tertiary: Offer?)

    class Offer(val info: Info?)

    class Info(val code: String?)
}

/** Regional prices: by country code, the share that Pro costs less there. */
object FairPrices {
    class Entry(val percent: Number, val countryCode: String)

    val countries = mapOf(
            "AR" to 0.6, "BR" to 0.5, "CO" to 0.55, "EG" to 0.7, "ID" to 0.6, "IN" to 0.655,
            "MX" to 0.45, "PK" to 0.7, "TR" to 0.6, "UA" to 0.55, "VN" to 0.6)
            .mapValues { Entry(it.value, it.key) }
}

/** Loads the purchase screen's drawables. */
class DrawableLoader(val context: Context) {
    operator fun get(resId: Int): Drawable? = context.getDrawable(resId)

    /** The author's picture clipped to [shape] (drawn in a 100 × 100 box), with the outlet's logo at its lower right. */
    fun loadReviewAvatar(review: Review, shape: Path): Drawable? {
        val avatar = get(review.avatarRes) ?: return null
        // The bitmap is square, with the avatar's intrinsic width as its side; the height is not
        // read, so setBounds squeezes a non-square picture into the square.
        val size = avatar.intrinsicWidth
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val clip = Path()
        // Maps the shape from its 100 × 100 box onto the bitmap: for a 240-pixel avatar the factor
        // is 2.4, so (50, 50) lands at (120, 120); the result goes to clip and leaves shape
        // unchanged for later calls.
        shape.transform(Matrix().apply { setScale(size / 100f, size / 100f) }, clip)
        canvas.save()
        canvas.clipPath(clip)
        avatar.setBounds(0, 0, size, size)
        avatar.draw(canvas)
        // Restoring drops the clip, so the logo drawn next is not cut by the shape.
        canvas.restore()
        if (review.logoRes != 0) {
            get(review.logoRes)?.run {
                // The logo covers the lower-right square starting at five eighths of the side: for
                // size 160 it spans 100 to 160 on both axes.
                setBounds(size * 5 / 8, size * 5 / 8, size, size)
                draw(canvas)
            }
        }
        return BitmapDrawable(context.resources, bitmap)
    }
}

enum class SectionType { BENEFITS, REVIEWS, FAQ }

class BenefitItem(
    context: Context,
    val type: SectionType,
    val id: Int,
    val icon: Drawable?,
    title: CharSequence? = null,
    summary: CharSequence? = null,
    titleRes: Int = 0,
    summaryRes: Int = 0
) {
    val title: CharSequence = title ?: context.getText(titleRes)
    /**
     * With neither summary nor summaryRes, the summary stays null instead of looking up id 0.
     */
    val summary: CharSequence? = summary ?: if (summaryRes != 0) context.getText(summaryRes) else null
}

class SpacerItem(val id: Int, val height: Int)

/**
 * Rounds ties toward positive infinity: spacing(12.5) is 13.
 */
fun spacing(px: Double) = px.roundToInt()

class ActionItem(val id: Int, val title: String, val iconRes: Int, val onClick: () -> Unit)

class Review(val authorRes: Int, val textRes: Int, val avatarRes: Int, val logoRes: Int)

class ReviewItem(val id: Int, val author: String, val text: String, val icon: Drawable?)

class SectionHeader(val type: SectionType, val title: String)

class SectionFooter(val type: SectionType, val id: Int, val text: CharSequence)

class FaqItem(val id: Int, val question: String, val answer: String, val url: String, val actionLabel: String)

class RatingSummaryItem(context: Context, summary: RatingSummary) {
    /**
     * For 4.56 stars and 12345 ratings, the first part reads 4.6 ★ and the count is grouped, as
     * 12,345 in an English locale; both formats follow the default locale.
     */
    val text = context.join(
            R.string.concatenation_middot,
            first = "%.1f ★".format(summary.stars),
            second = context.getString(
                    R.string.overall_rating_description_v2,
                    NumberFormat.getNumberInstance().format(summary.count)))
}

class OverallRatingItem(val text: String)

class UrlAction(val context: Context, val url: String) : Runnable {
    override fun run() = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

class LinkSpan(val action: UrlAction) : ClickableSpan() {
    override fun onClick(widget: View) = action.run()
}

/** Fills the two-part [template] with the texts given, or else with the strings of the ids given. */
fun Context.join(
    template: Int,
    first: CharSequence? = null,
    second: CharSequence? = null,
    firstRes: Int = 0,
    secondRes: Int = 0
): String = getString(template, first ?: getString(firstRes), second ?: getString(secondRes))
