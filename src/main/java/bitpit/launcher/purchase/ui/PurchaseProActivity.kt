/*
 * Builds the Pro purchase screen as a single scrolling column of text rows. onCreate gets the item
 * list from PurchaseProContent inside runBlocking, splices in the fair-prices benefit and the
 * reviews, then turns each item into a row through viewOf and stacks the rows in a LinearLayout
 * inside a ScrollView. viewOf picks a row layout per item class, and row builds each one as a
 * TextView with a bold first line and an optional start icon. The activity also serves as the
 * PurchaseNavigator, opening a fixed web page for each of its three callbacks.
 */
package bitpit.launcher.purchase.ui

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.launcher.ActionItem
import app.launcher.BenefitItem
import app.launcher.DrawableLoader
import app.launcher.FaqItem
import app.launcher.LinkSpan
import app.launcher.OverallRatingItem
import app.launcher.PurchaseNavigator
import app.launcher.PurchaseProContent
import app.launcher.PurchaseState
import app.launcher.RatingSummaryItem
import app.launcher.ReviewItem
import app.launcher.SectionFooter
import app.launcher.SectionHeader
import app.launcher.SpacerItem
import app.launcher.StoreBilling
import app.launcher.StoreRatings
import app.launcher.UrlAction
import kotlinx.coroutines.runBlocking

/** The Pro purchase screen: the content's items, one row each, top to bottom. */
class PurchaseProActivity : Activity(), PurchaseNavigator {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No remote config is fetched here: every flag is missing and takes the content's default.
        val state = PurchaseState(emptyMap(), false)
        val content = PurchaseProContent(
                this, state.useRatingV2, state, StoreRatings(), DrawableLoader(this), this, StoreBilling())
        // runBlocking holds onCreate on this thread until the block returns, so the list is
        // complete before any view is made, and anything the block waits on delays the first draw.
        val items = runBlocking {
            // If no BenefitItem exists, indexOfLast gives -1 and the fair-prices item goes in at
            // index 0; a null from createFairPricesItem adds nothing.
            content.buildReviewsAndFaq().toMutableList().apply {
                // The fair-prices benefit follows the other benefits; the quotes come before the reviews footer.
                content.createFairPricesItem(content.priceRepository.priceDetails())
                        ?.let { add(indexOfLast { item -> item is BenefitItem } + 1, it) }
                // indexOfFirst gives -1 when there is no SectionFooter, and addAll at -1 throws
                // IndexOutOfBoundsException; otherwise the footer shifts down behind the inserted
                // reviews.
                addAll(indexOfFirst { it is SectionFooter }, content.buildReviews())
            }
        }
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        for (item in items) {
            list.addView(viewOf(item))
        }
        // A ScrollView takes a single child, hence the LinearLayout that holds every row.
        setContentView(ScrollView(this).apply { addView(list) })
    }

    /**
     * Any item class without a branch here throws, so a new item type from the content makes
     * onCreate fail until it gets a row here.
     */
    private fun viewOf(item: Any): View = when (item) {
        is SpacerItem -> View(this).apply { minimumHeight = item.height }
        is BenefitItem -> row(item.icon, item.title, item.summary)
        is ActionItem -> row(getDrawable(item.iconRes), item.title).apply { setOnClickListener { item.onClick() } }
        is ReviewItem -> row(item.icon, item.author, item.text)
        is SectionHeader -> row(null, item.title)
        is SectionFooter -> row(null, item.text)
        is OverallRatingItem -> row(null, item.text)
        is RatingSummaryItem -> row(null, item.text)
        is FaqItem -> row(null, item.question, item.answer, SpannableString(item.actionLabel).apply {
            // The span covers the whole action label, so a tap anywhere on it runs the UrlAction.
            setSpan(LinkSpan(UrlAction(this@PurchaseProActivity, item.url)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        else -> throw IllegalArgumentException("No row for $item")
    }

    /** A text row: the first text in bold, the others on lines below it, the icon at its start. */
    private fun row(icon: Drawable?, vararg texts: CharSequence?): TextView {
        val text = SpannableStringBuilder()
        // filterNotNull drops missing parts, and the first kept part is bolded; ("Title", null,
        // "Body") gives a bold Title, a newline, then Body. An empty first part leaves text empty,
        // so the next part is bolded too.
        for (part in texts.filterNotNull()) {
            if (text.isEmpty()) text.append(part, StyleSpan(Typeface.BOLD), 0) else text.append('\n').append(part)
        }
        // 12 dp in pixels: at density 2.0 this is 24 px at the sides and 12 px above and below.
        val padding = (resources.displayMetrics.density * 12).toInt()
        val view = TextView(this)
        view.text = text
        // Without LinkMovementMethod, taps on the LinkSpan in FAQ rows would not reach it.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        view.compoundDrawablePadding = padding
        // The relative form puts the icon at the start edge, which is the right side in
        // right-to-left layouts; a null icon leaves the row without a drawable.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        return view
    }

    /**
     * Each navigator callback opens a fixed page through UrlAction.run.
     */
    override fun showStoryOfPro() = UrlAction(this, "https://app-vendor.example/story-of-pro").run()

    override fun showAllFeatures() = UrlAction(this, "https://app-vendor.example/pro-features").run()

    override fun showSupport() = UrlAction(this, "https://help.app-vendor.example/").run()
}
