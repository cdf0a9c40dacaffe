package state

/**
 * Process-wide start-up flags. GlobalApplication sets them on each start from the launch count
 * (and clears them when the app goes to the background); MainActivity reads them on resume to pick
 * the dialog it shows. The review flag is also persisted as "ReviewAgreed" in my_app_prefs.
 */
object AppState {
    @JvmField var lifecycleCount = 0
    @JvmField var showAd = false
    @JvmField var showSaleDialog = false
    @JvmField var showRatingDialog = false
    @JvmField var showReviewDialog = false
    @JvmField var requestNotification = false
    @JvmField var reviewAgreed = false
}
