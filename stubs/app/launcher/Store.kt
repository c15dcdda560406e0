// Stand-in for the app store, which can't be reached here: its billing knows no offer and no purchase (the
// user stays unpaid), and its rating summary is unknown until a caller sets one.
package app.launcher

class StoreBilling : PriceSource, PriceRepository {
    override fun priceRepository() = this

    override fun priceDetails() = PriceDetailsSource(null)
}

class StoreRatings : ReviewSummarySource {
    override var ratingSummary: RatingSummary? = null
}
