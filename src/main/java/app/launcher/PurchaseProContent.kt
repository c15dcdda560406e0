/*
 * Builds the item lists for the Pro purchase screen: benefit rows, an optional fair-price row,
 * customer reviews, and a reviews-and-FAQ section. Remote config flags in state.config choose
 * which rows appear and which text variant they use. buildReviewsAndFaq is the main entry point:
 * it adds an optional rating summary, then buildBenefits' output, then the reviews header or
 * overall rating with a disclaimer footer, then the FAQ block. Drawables are loaded through
 * loadDrawable or the loader on Dispatchers.IO, so every builder is a suspend function.
 */
package app.launcher

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import androidx.annotation.DrawableRes
import bitpit.launcher.R
import bitpit.launcher.purchase.ui.PurchaseProActivity
import java.io.IOException
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the screen's collaborators. Every builder reads strings and drawables through activity, so
 * items pick up the activity's current locale and theme.
 */
class PurchaseProContent(
    val activity: PurchaseProActivity,
    val useRatingV2: Boolean,
    val state: PurchaseState,
    val reviewSource: ReviewSource,
    val drawables: DrawableLoader,
    val navigator: PurchaseNavigator,
    priceSource: PriceSource
) {
  /**
   * priceSource.priceRepository() runs only on first access, not when the object is constructed.
   */
  val priceRepository by lazy { priceSource.priceRepository() }

  @Throws(IOException::class)
  suspend fun createFairPricesItem(details: PriceDetailsSource): BenefitItem? {
    // Use secondary offer if primary not available, use tertiary if secondary not available
    val publicOffer = details.offer ?: return null
    // Tiers are tried in order primary, secondary, tertiary. The first non-null tier wins even if
    // its info is null.
    val offer = publicOffer.primary ?: publicOffer.secondary ?: publicOffer.tertiary
    val countryCode = offer?.info?.code ?: return null
    val result = FairPrices.countries[countryCode] ?: return null
    // FLOOR rounding never overstates the discount. With the default percent format of zero
    // fraction digits, 0.456 becomes "45%", not "46%".
    val percentFormat = NumberFormat.getPercentInstance()
    percentFormat.roundingMode = RoundingMode.FLOOR
    val percent = percentFormat.format(result.percent)
    val summary = SpannableStringBuilder()
    summary.append(activity.getString(R.string.purchase_pro_fair_prices_text, percent))
    summary.append('\n')
    // This one-character placeholder exists only to carry the icon span set below. Its length sets
    // the offsets of the link span.
    val symbol = "?"
    val icon = CenteredImageSpan(
            activity.getDrawable(R.drawable.ic_unthemed_launch),
            1.2f,
            true)
    val start = summary.length
    val learnMore = activity.getText(R.string.button_learn_more)
    summary.append(symbol)
        .append('\u202f')
        .append(learnMore)
    // The link skips the placeholder and the narrow no-break space (U+202F). If summary held 40
    // chars before the placeholder was appended, the link covers 42 up to 42 plus the length of
    // learnMore.
    summary.setSpan(
            LinkSpan(
                    UrlAction(
                            activity,
                            "https://help.app-vendor.example/article/139-price-localization")),
            start + symbol.length + 1,
            start + symbol.length + 1 + learnMore.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The image span covers only the placeholder character (start to start+1), so the icon is
    // drawn in its place.
    summary.setSpan(
            icon,
            start,
            start + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    val handWavingDrawable = loadDrawable(R.drawable.ic_ip_act_hand_waving)
    // Regional indicator symbols that spell the country's flag
    val flagBuilder = StringBuilder()
    // Locale.ENGLISH keeps the letters A to Z under locales with special casing rules, such as
    // Turkish. The flag is built from result.countryCode, not from the offer's code.
    val upperCountryCode = result.countryCode.uppercase(Locale.ENGLISH)
    for (i in 0 until upperCountryCode.length) {
      // The offset maps 'A' (65) to the first regional indicator symbol (0x1F1E6 = 127462). For
      // "DE", 'D' (68) becomes 127465 and 'E' (69) becomes 127466, which together render as the
      // flag.
      flagBuilder.appendCodePoint(upperCountryCode[i].code + 127397)
    }
    // Integer.MAX_VALUE keeps this row's id apart from the small ids, starting at 0, that
    // buildBenefits assigns. The title joins the fair-prices title and the flag with the middot
    // concatenation string.
    return BenefitItem(
            activity,
            type = SectionType.BENEFITS,
            id = Integer.MAX_VALUE,
            icon = handWavingDrawable,
            title = activity.join(
                    R.string.concatenation_middot,
                    firstRes = R.string.purchase_pro_fair_prices_title,
                    second = flagBuilder.toString()),
            summary = summary)
  }

  /**
   * Runs the drawable lookup on Dispatchers.IO and resumes the caller with the result.
   */
  suspend fun loadDrawable(@DrawableRes resId: Int) = withContext(Dispatchers.IO) { drawables[resId] }

  /**
   * Item ids are positions within this list. The benefits use 0 to 3 (short text) or 0 to 4 (long
   * text). Later rows use size, so each gets the next free index.
   */
  suspend fun buildBenefits(): List<Any> {
    val context = activity
    val config = state.config
    return buildList<Any> {
      // A missing flag counts as false here, so the long text with summaries is the default.
      if (config["purchase_screen_use_short_benefits_text"] ?: false) {
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = 0,
                icon = loadDrawable(R.drawable.ic_ip_act_brush),
                titleRes = R.string.purchase_pro_benefit_themes_access_short))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = 1,
                icon = loadDrawable(R.drawable.ic_ip_act_suggestion),
                titleRes = R.string.purchase_pro_benefit_customization_short))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = 2,
                icon = loadDrawable(R.drawable.ic_ip_act_flash),
                titleRes = R.string.purchase_pro_benefit_productivity_tools_short))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = 3,
                icon = loadDrawable(R.drawable.ic_ip_act_heart),
                titleRes = R.string.purchase_pro_benefit_support_short))
      } else {
        // benefitId++ hands out 0 to 4 in the order the rows are added.
        var benefitId = 0
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = benefitId++,
                icon = loadDrawable(R.drawable.ic_ip_act_brush),
                titleRes = R.string.purchase_pro_benefit_themes_access,
                summaryRes = R.string.purchase_pro_benefit_themes_access_summary))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = benefitId++,
                icon = loadDrawable(R.drawable.ic_ip_act_suggestion),
                titleRes = R.string.purchase_pro_benefit_themes_customization,
                summaryRes = R.string.purchase_pro_benefit_themes_customization_summary))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = benefitId++,
                icon = loadDrawable(R.drawable.ic_ip_act_flash),
                titleRes = R.string.purchase_pro_benefit_boost_your_productivity,
                summaryRes = R.string.purchase_pro_benefit_boost_your_productivity_summary))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = benefitId++,
                icon = loadDrawable(R.drawable.ic_ip_act_folder),
                titleRes = R.string.purchase_pro_benefit_stay_organized,
                summaryRes = R.string.purchase_pro_benefit_stay_organized_summary))
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = benefitId++,
                icon = loadDrawable(R.drawable.ic_ip_act_heart),
                titleRes = R.string.purchase_pro_benefit_support_development_v2,
                summaryRes = R.string.purchase_pro_benefit_support_development_summary))
      }
      // The guarantee row appears only when the flag is exactly true. Its id is 4 or 5, depending
      // on which variant came before.
      if (config["purchase_screen_show_satisfaction_guarantee"] == true) {
        add(BenefitItem(
                activity,
                type = SectionType.BENEFITS,
                id = size,
                icon = loadDrawable(R.drawable.ic_ip_act_smiley),
                titleRes = R.string.purchase_satisfaction_guarantee_title,
                summaryRes = R.string.purchase_satisfaction_guarantee_summary))
      }
      val showStoryOfPro = config["purchase_screen_show_story_of_pro"]
      val showAllFeatures = config["purchase_screen_show_discover_all_features"]
      val showHelp = config["purchase_screen_show_help_in_sheet"]
      // The spacer is added only when at least one of the three action rows below will be added.
      // The story and features rows show unless explicitly false; the help row shows only when
      // showHelp is false, which is what !(showHelp ?: true) tests.
      if (showStoryOfPro != false || showAllFeatures != false || !(showHelp ?: true)) {
        // density * 8 converts 8 dp to pixels. On a density-3.0 screen that is 24 px.
        add(SpacerItem(size, spacing(activity.resources.displayMetrics.density * 8.0)))
      }
      if (showStoryOfPro != false) {
        add(ActionItem(
                size,
                context.getString(R.string.story_of_pro),
                R.drawable.ic_ip_cat_news,
                onClick = { navigator.showStoryOfPro() }))
      }
      if (showAllFeatures != false) {
        add(ActionItem(
                size,
                context.getString(R.string.purchase_pro_button_all_features),
                R.drawable.ic_ip_act_suggestion,
                onClick = { navigator.showAllFeatures() }))
      }
      if (showHelp == false) {
        add(ActionItem(
                size,
                context.getString(R.string.button_common_questions),
                R.drawable.ic_ip_act_help,
                onClick = { navigator.showSupport() }))
      }
    }
  }

  /**
   * Returns eight fixed reviews in list order, each ReviewItem id being its index. A last Review
   * argument of 0 marks a review with no logo drawable.
   */
  suspend fun buildReviews(): List<ReviewItem> {
    val context = activity
    // A shared path passed to every avatar load, for use when the avatar needs a placeholder
    // shape.
    val placeholder = createPathFromData("M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0")
    // The wrapper resolves strings in English for comparison. applyOverrideConfiguration must be
    // called before the wrapper's resources are first used, which holds here.
    val englishContext = ContextThemeWrapper(context, 0)
    val englishConfiguration = Configuration()
    // Copying the current configuration first means only the locale differs from the activity.
    englishConfiguration.setTo(context.resources.configuration)
    englishConfiguration.setLocale(Locale.ENGLISH)
    englishContext.applyOverrideConfiguration(englishConfiguration)
    return listOf(
            Review(
                    R.string.review_author_0,
                    R.string.review_text_0,
                    R.drawable.review_author_0,
                    0),
            Review(
                    R.string.review_author_5,
                    R.string.review_text_5,
                    R.drawable.quote_author_david_pierce,
                    R.drawable.logo_the_verge),
            Review(
                    R.string.review_author_1,
                    R.string.review_text_1,
                    R.drawable.review_author_1,
                    0),
            Review(
                    R.string.review_author_2,
                    R.string.review_text_2,
                    R.drawable.review_author_2,
                    0),
            Review(
                    R.string.review_author_7,
                    R.string.review_text_7,
                    R.drawable.quote_author_lewis_hilsenteger,
                    R.drawable.logo_unbox_therapy),
            Review(
                    R.string.review_author_3,
                    R.string.review_text_3,
                    R.drawable.review_author_3,
                    0),
            Review(
                    R.string.review_author_6,
                    R.string.review_text_6,
                    R.drawable.quote_author_marton_barcza,
                    R.drawable.logo_tech_altar),
            Review(
                    R.string.review_author_4,
                    R.string.review_text_4,
                    R.drawable.review_author_4,
                    0)).mapIndexed { index, review ->
      val icon = withContext(Dispatchers.IO) {
        drawables.loadReviewAvatar(review, placeholder)
      }
      // The English and current-locale texts are fetched separately so that a translated quote can
      // be detected.
      val englishText = englishContext.getString(review.textRes)
      var text = context.getString(review.textRes)
      val author = context.getString(review.authorRes)
      // Mark quotes that are shown in a translated form
      if (englishText != text) {
        text = context.join(
                R.string.concatenation_parentheses,
                secondRes = R.string.quote_translated,
                first = text)
      }
      ReviewItem(
              index,
              author,
              text,
              icon)
    }
  }

  suspend fun buildReviewsAndFaq(): List<Any> {
    val context = activity
    val config = state.config
    return buildList<Any> {
      // The cast requires reviewSource to be a ReviewSummarySource whenever the constructor's
      // useRatingV2 is false. When it is true, no summary row is added.
      val ratingSummary = if (!useRatingV2) (reviewSource as ReviewSummarySource).ratingSummary else null
      ratingSummary?.let { add(RatingSummaryItem(activity, summary = it)) }
      addAll(buildBenefits())
      val reviewsHeader = SectionHeader(
              SectionType.REVIEWS,
              activity.getString(
                      R.string.purchase_pro_review_header))
      addAll(buildList<Any> {
        // This checks state.useRatingV2, which is separate from the constructor flag above. When
        // it is set, the overall rating row replaces the plain reviews header, and 100000 is
        // formatted with the locale's grouping, for example "100,000".
        add((if (state.useRatingV2) OverallRatingItem(
                activity.getString(
                        R.string.overall_rating_description_v2,
                        NumberFormat
                                .getNumberInstance()
                                .format(100000))) else null) ?: reviewsHeader)
        // The italic span covers the whole disclaimer, since it is attached with the appended
        // text.
        val disclaimer = SpannableStringBuilder()
                .append(
                        context.getString(R.string.purchase_pro_review_disclaimer),
                        StyleSpan(Typeface.ITALIC),
                        0)
        add(SectionFooter(
                SectionType.REVIEWS,
                1, disclaimer))
      })
      // The FAQ is left out only when the flag is explicitly false. A missing flag shows it.
      addAll(if (config["purchase_screen_show_faq"] == false) emptyList() else buildList<Any> {
        add(SectionHeader(
                SectionType.FAQ,
                context.getString(R.string.pro_faq_header)))
        // Both variants use id 1 and the same article link. Only the question and answer strings
        // differ.
        if (config["purchase_screen_faq_replace_price_item"] ?: false) {
          add(FaqItem(
                  1,
                  context.getString(R.string.pro_faq_why_charge_for_pro_question),
                  context.getString(R.string.pro_faq_why_charge_for_pro_answer),
                  "https://help.app-vendor.example/article/104-price-of-pro",
                  context.getString(R.string.button_learn_more)))
        } else {
          add(FaqItem(
                  1,
                  context.getString(R.string.pro_faq_pro_expensive_question),
                  context.getString(R.string.pro_faq_pro_expensive_answer),
                  "https://help.app-vendor.example/article/104-price-of-pro",
                  context.getString(R.string.button_learn_more)))
        }
        // Ids 2 to 4 are fixed. Each entry pairs an answer with an external link and its action
        // label.
        add(FaqItem(
                2,
                context.getString(R.string.pro_faq_cancel_question),
                context.getString(R.string.pro_faq_cancel_answer),
                "https://support.google.com/googleplay/answer/7018481",
                context.getString(R.string.pro_faq_cancel_button)))
        add(FaqItem(
                3,
                context.getString(R.string.pro_faq_purchase_failed_question),
                context.getString(R.string.pro_faq_purchase_failed_answer),
                "https://support.google.com/googleplay/answer/1267137",
                context.getString(R.string.pro_faq_purchase_failed_action)))
        add(FaqItem(
                4,
                context.getString(R.string.pro_faq_more_questions_question),
                context.getString(R.string.pro_faq_more_questions_answer),
                "https://telegram.me/example_support",
                context.getString(R.string.pro_faq_more_questions_action)))
      })
    }
  }

  companion object
}
