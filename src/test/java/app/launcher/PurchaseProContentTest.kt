/*
 * Builds PurchaseProContent for a PurchaseProActivity from a map of remote flags, then checks the
 * item lists it produces, the spans inside their text and the pages their links open. describe
 * flattens each item into one string so that a whole list compares in one assertion, and opened
 * reads the data URI of the next started activity. The last tests inspect the real screen and save
 * it as an image under fixed qualifiers.
 */
package app.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Region
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import bitpit.launcher.purchase.ui.PurchaseProActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseProContentTest {
    /**
     * Built once per test, the first time content, opened or a screen check needs it.
     */
    private val activity by lazy { Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get() }

    /**
     * Flags missing from config keep their defaults, as the empty maps in several tests show; the
     * two V2 switches go to the content and to the state separately.
     */
    private fun content(config: Map<String, Boolean>, ctorV2: Boolean = false, stateV2: Boolean = false,
            ratings: ReviewSource = StoreRatings()) = PurchaseProContent(activity, ctorV2,
            PurchaseState(config, stateV2), ratings, DrawableLoader(activity), activity, StoreBilling())

    /**
     * One line per item: id and title for benefits, with any summary after a colon, an arrow for
     * actions, the type for section headers and footers, and question, answer, label and link for
     * FAQ entries.
     */
    private fun describe(items: List<Any>) = items.map {
        when (it) {
            is BenefitItem -> "${it.id} ${it.title}" + (it.summary?.let { s -> ": $s" } ?: "")
            is SpacerItem -> "spacer ${it.height}"
            is ActionItem -> "${it.id} > ${it.title}"
            is SectionHeader -> "${it.type} ${it.title}"
            is SectionFooter -> "${it.type} ${it.id} ${it.text}"
            is FaqItem -> "${it.id} ${it.question}: ${it.answer} [${it.actionLabel}] ${it.url}"
            is RatingSummaryItem -> it.text
            is OverallRatingItem -> it.text
            else -> it.toString()
        }
    }

    /**
     * Takes the next started activity off the shadow's queue, so each click is checked once.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.dataString

    @Test
    fun fairPricesItem() {
        runBlocking {
            val c = content(emptyMap())
            // Price details whose second offer carries the given region code.
            fun details(code: String?) = PriceDetailsSource(PriceDetailsSource.Offers(
                    null, PriceDetailsSource.Offer(PriceDetailsSource.Info(code)), null))
            val item = c.createFairPricesItem(details("IN"))!!
            // The item has the id Int.MAX_VALUE, and its summary ends, on a new line, with an icon
            // placeholder and a Learn more link.
            assertEquals("${Int.MAX_VALUE} Fair prices · \uD83C\uDDEE\uD83C\uDDF3: Pro costs 65% less in your region." +
                    "\n?\u202FLearn more", describe(listOf(item)).single())
            val summary = item.summary as Spanned
            val icon = summary.getSpans(0, summary.length, CenteredImageSpan::class.java).single()
            // The image span sits on the placeholder character.
            assertEquals(summary.indexOf('?'), summary.getSpanStart(icon))
            val link = summary.getSpans(0, summary.length, LinkSpan::class.java).single()
            assertEquals("Learn more", summary.substring(summary.getSpanStart(link), summary.getSpanEnd(link)))
            // Clicking the link opens the price localization article.
            link.onClick(TextView(activity))
            assertEquals("https://help.app-vendor.example/article/139-price-localization", opened())
            // No offers, no region code, or an unknown code such as ZZ each give no item.
            assertNull(c.createFairPricesItem(PriceDetailsSource(null)))
            assertNull(c.createFairPricesItem(details(null)))
            assertNull(c.createFairPricesItem(details("ZZ")))
        }
    }

    @Test
    fun benefits() {
        runBlocking {
            val short = content(mapOf("purchase_screen_use_short_benefits_text" to true,
                    "purchase_screen_show_satisfaction_guarantee" to true, "purchase_screen_show_story_of_pro" to false,
                    "purchase_screen_show_help_in_sheet" to false)).buildBenefits()
            // Ids follow positions: benefits take 0 to 4, the spacer uses up 5, and the two
            // actions get 6 and 7.
            assertEquals(listOf("0 All themes", "1 Customization", "2 Productivity tools",
                    "3 Support development", "4 Satisfaction guarantee: Not happy? Get your money back.",
                    "spacer 8", "6 > All features", "7 > Common questions"), describe(short))
            (short.last() as ActionItem).onClick()
            assertEquals("https://help.app-vendor.example/", opened())
            // Defaults give the long benefit texts and only the story action.
            val full = content(mapOf("purchase_screen_show_discover_all_features" to false)).buildBenefits()
            assertEquals(listOf("0 Themes access: Use every theme.",
                    "1 Themes customization: Change colors, fonts and icons.",
                    "2 Boost your productivity: Tools that save you time every day.",
                    "3 Stay organized: Keep your apps in folders.", "4 Support development: Help us keep improving the app.",
                    "spacer 8", "6 > Story of Pro"), describe(full))
            val noActions = mapOf("purchase_screen_show_story_of_pro" to false,
                    "purchase_screen_show_discover_all_features" to false)
            // With both actions switched off, the spacer goes too and only the five benefits
            // remain.
            assertEquals(5, content(noActions).buildBenefits().size)
        }
    }

    @Test
    @Config(qualifiers = "de")
    fun reviews() {
        runBlocking {
            val reviews = content(emptyMap()).buildReviews()
            // Reviewers appear in a fixed order rather than by number, and ids are renumbered by
            // position.
            assertEquals(listOf(1, 6, 2, 3, 8, 4, 7, 5).map { "Reviewer $it" }, reviews.map { it.author })
            assertEquals((0..7).toList(), reviews.map { it.id })
            assertEquals("Platzhalter-Zitat Nummer 1. (translated)", reviews[0].text)
            // Quote 6 stays in English under the de qualifier.
            assertEquals("Placeholder review quote number 6.", reviews[1].text)
            // Quote 6 has an outlet logo: its square sits at the lower right, outside the round picture.
            val avatar = (reviews[1].icon as BitmapDrawable).bitmap
            // The corner pixel (2,2) is transparent, while the centre (24,24) and the logo's pixel
            // (46,46) are opaque.
            assertEquals(listOf(0, 255, 255), listOf(2 to 2, 24 to 24, 46 to 46).map { Color.alpha(avatar.getPixel(it.first, it.second)) })
            val circle = Region()
            // A circle of radius 50 centred at (50, 50), built from path data and clipped to a
            // 100-pixel square.
            circle.setPath(createPathFromData("M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0"), Region(0, 0, 100, 100))
            // (8,8) lies about 59 from the centre, beyond the radius of 50, so it is outside,
            // while the other three points lie within 48.
            assertEquals(listOf(true, true, true, false), listOf(50 to 50, 2 to 50, 50 to 98, 8 to 8).map { circle.contains(it.first, it.second) })
        }
    }

    @Test
    fun reviewsAndFaq() {
        runBlocking {
            val ratings = StoreRatings()
            ratings.ratingSummary = RatingSummary(4.5f, 12345)
            val plain = content(emptyMap(), ratings = ratings).buildReviewsAndFaq()
            // A rating of 4.5 from 12345 people becomes the first line, with the count's digits
            // grouped.
            assertEquals("4.5 ★ · Rated by over 12,345 people", describe(plain).first())
            // Index 10 is the reviews footer, and its text carries one italic span.
            val footer = plain[10] as SectionFooter
            assertEquals(Typeface.ITALIC, (footer.text as Spanned).getSpans(0, footer.text.length, StyleSpan::class.java).single().style)
            // From index 9 on come the reviews header and footer, then the FAQ header and four
            // entries with their action labels and links.
            assertEquals(listOf("REVIEWS What people say", "REVIEWS 1 Reviews are placeholders.", "FAQ Frequently asked questions",
                    "1 Why is Pro so expensive?: Prices are adjusted to each region. [Learn more] https://help.app-vendor.example/article/104-price-of-pro",
                    "2 How do I cancel?: You can cancel your subscription at any time in the store. [Manage subscription] https://support.google.com/googleplay/answer/7018481",
                    "3 My purchase failed. What now?: Check your payment method, then try again. [Get help] https://support.google.com/googleplay/answer/1267137",
                    "4 More questions?: Write to us and we will help. [Contact us] https://telegram.me/example_support"),
                    describe(plain).drop(9))
            // With the FAQ off and both V2 switches on, the list starts with a benefit and ends
            // with a fixed count of 100,000 instead of the stored 12,345, followed by the footer.
            val v2 = content(mapOf("purchase_screen_show_faq" to false, "purchase_screen_faq_replace_price_item" to true),
                    ctorV2 = true, stateV2 = true, ratings = ratings).buildReviewsAndFaq()
            assertTrue(v2.first() is BenefitItem)
            assertEquals(listOf("Rated by over 100,000 people", "REVIEWS 1 Reviews are placeholders."), describe(v2).takeLast(2))
            val replaced = content(mapOf("purchase_screen_faq_replace_price_item" to true)).buildReviewsAndFaq()
            // The flag swaps the first FAQ question and answer but keeps its link.
            assertEquals("1 Why charge for Pro?: Pro pays for the development of the app. [Learn more] " +
                    "https://help.app-vendor.example/article/104-price-of-pro", describe(replaced)[11])
        }
    }

    @Test
    fun screenShowsItems() {
        // The content view holds a ScrollView whose child is the list of rows.
        val list = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ScrollView).getChildAt(0) as ViewGroup
        // Rows that are not TextViews, such as the spacer, map to null.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as? TextView }
        assertEquals(listOf("Themes access", "Themes customization", "Boost your productivity", "Stay organized",
                "Support development", null, "Story of Pro", "All features", "What people say") +
                listOf(1, 6, 2, 3, 8, 4, 7, 5).map { "Reviewer $it" } + listOf("Reviews are placeholders.", "Frequently asked questions",
                "Why is Pro so expensive?", "How do I cancel?", "My purchase failed. What now?", "More questions?"),
                rows.map { it?.text?.lines()?.first() })
        // The first reviewer row shows its avatar as a bitmap start drawable.
        assertTrue(rows[9]!!.compoundDrawablesRelative[0] is BitmapDrawable)
        // Clicking the story row opens the story page.
        rows[6]!!.performClick()
        assertEquals("https://app-vendor.example/story-of-pro", opened())
    }

    /** Saves the screen as target/screenshot.png. */
    @Test
    @Config(qualifiers = "w480dp-h1400dp")
    fun screenshot() {
        // The qualifiers fix a window of 480 by 1400 dp, so the bitmap size follows that screen.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(File("target/screenshot.png").length() > 0)
    }
}
