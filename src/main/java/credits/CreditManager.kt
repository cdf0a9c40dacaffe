package credits

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The daily prompt credits, kept in the "credits" SharedPreferences. Each day the first
 * [grantDailyCredits] gives [DAILY_CREDITS] (more to buyers) for "chat" models and, when asked, as
 * many for "reasoner" models; a sent prompt takes one from its model's pool and a failed one gives
 * it back. [getUsedCredits] is how many of today's free chat credits are spent (More's bar).
 */
class CreditManager(context: Context) {
    private val prefs = context.getSharedPreferences("credits", Context.MODE_PRIVATE)

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Returns true when today's credits were granted by this call. */
    fun grantDailyCredits(isBought: Boolean, withReasoner: Boolean): Boolean {
        val today = today()
        if (prefs.getString(KEY_DATE, null) == today) return false
        val daily = if (isBought) PREMIUM_DAILY_CREDITS else DAILY_CREDITS
        prefs.edit().putString(KEY_DATE, today).putInt(KEY_CHAT, daily)
            .putInt(KEY_REASONER, if (withReasoner) daily else 0).apply()
        return true
    }

    fun currentCredits(): Int = getCredits()

    fun getCredits(): Int = prefs.getInt(KEY_CHAT, 0)

    fun getCreditsGPT4(): Int = prefs.getInt(KEY_REASONER, 0)

    fun getUsedCredits(): Int = maxOf(DAILY_CREDITS - getCredits(), 0)

    /** The premium box's gift: once a day, today's free chat credits are full again. */
    fun addFreeCredits() {
        val today = today()
        if (prefs.getString(KEY_FREE_DATE, null) == today) return
        prefs.edit().putString(KEY_FREE_DATE, today).putInt(KEY_CHAT, maxOf(getCredits(), DAILY_CREDITS)).apply()
    }

    /** The credits left in the pool of [model]. */
    fun creditsFor(model: String): Int = prefs.getInt(poolKey(model), 0)

    /** Takes one credit from the pool of [model] ("reasoner" models have their own). */
    fun deductCredit(model: String = "deepseek-chat") {
        val key = poolKey(model)
        prefs.edit().putInt(key, maxOf(prefs.getInt(key, 0) - 1, 0)).putString(KEY_LAST, key).apply()
    }

    /** Gives back the credit of the last deducted prompt, after its request failed. */
    fun refundCredit() {
        val key = prefs.getString(KEY_LAST, null) ?: return
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).remove(KEY_LAST).apply()
    }

    private fun poolKey(model: String) = if (model.contains("reasoner")) KEY_REASONER else KEY_CHAT

    companion object {
        const val DAILY_CREDITS = 5
        const val PREMIUM_DAILY_CREDITS = 50
        private const val KEY_DATE = "grantDate"
        private const val KEY_FREE_DATE = "freeCreditsDate"
        private const val KEY_CHAT = "credits"
        private const val KEY_REASONER = "creditsGPT4"
        private const val KEY_LAST = "lastPool"
    }
}
