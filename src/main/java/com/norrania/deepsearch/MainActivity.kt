/*
 * Hosts the app's bottom-navigation screens and keeps the stored "isBought" flag in "my_app_prefs"
 * in step with the billing library's list of owned purchases. onCreate reads that flag to schedule
 * or cancel a daily alarm broadcast, opens onboarding on first launch, sets up navigation, grants
 * daily credits and checks connectivity. It then starts a billing connection whose two queries
 * feed processPurchases, and onPurchasesUpdated routes later results there too. processPurchases
 * checks each signature, acknowledges new purchases and rewrites the flag from the hasPurchase
 * field. onResume reads the flag and the shared AppState switches to pick dialogs, clearing each
 * switch after use so each dialog shows once per request.
 */
package com.norrania.deepsearch

import app.platform.adapters.ServiceAdapter

import com.norrania.deepsearch.databinding.ActivityMainBinding

import app.main.PurchaseDialog
import app.main.RatingDialog
import app.main.ReviewDialog
import app.main.NavigateUpAdapter
import app.main.BottomNavVisibilityListener

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrania.deepsearch.ui.onBoarding.OnBoardingActivity
import com.safedk.android.utils.Logger

import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

import state.AppState

import credits.CreditManager

class MainActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Set only from the "openDiscountDialog" intent extra in onCreate; when true, onCreate shows
     * the purchase dialog once, provided the stored flag says nothing was bought.
     */
    private var showDiscountDialog = false
    /**
     * Reset to false in onCreate before billing starts and set true by processPurchases only for
     * the four subscription product ids; the final write in processPurchases stores this value as
     * "isBought".
     */
    private var hasPurchase = false
    lateinit var preferences: SharedPreferences
    private val acknowledgeListener: AcknowledgePurchaseResponseListener =
        ServiceAdapter(12)
    lateinit var billingClient: BillingClient
    private lateinit var binding: ActivityMainBinding

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screens that More opens are on the nav host's own back stack, as unnamed entries
        // (the navigation's own entries are named).
        val screens = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // Falls back to the default back action when the child stack is empty or its top entry is
        // named. It pops only when the top entry is unnamed. Example: count 2 with a null top name
        // pops one screen and stays in this activity. The `!!` throws if the layout has no
        // nav_host_fragment.
        if (screens.backStackEntryCount == 0 || screens.getBackStackEntryAt(screens.backStackEntryCount - 1).name != null){
            super.onBackPressed()
        }else{
            screens.popBackStack()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewRoot = ActivityMainBinding.inflate(layoutInflater)
        binding = viewRoot

        val intent = intent
        val extras = intent.extras;
         if (extras != null && extras.getBoolean("openDiscountDialog", false)) {
            showDiscountDialog = true
        }

        setContentView(binding.root)

        val sharedPreferences: SharedPreferences =
            getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // Read here but not written in this class; while it stays true, every launch takes the
        // first-launch branch below.
        var isFirstLaunch: Boolean = sharedPreferences.getBoolean("isFirstLaunch", true)


        val sharedPreference = getSharedPreferences("my_app_prefs", MODE_PRIVATE)
        val hasPurchased = sharedPreference.getBoolean("isBought", false)
        if (isFirstLaunch) {
            if (!hasPurchased){
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(this@MainActivity, AlarmReceiver::class.java)
                // Request code 954 with the same AlarmReceiver intent yields a matching
                // PendingIntent, which is what lets the cancel calls below and in onResume find
                // and stop this alarm.
                val pendingIntent = PendingIntent.getBroadcast(this@MainActivity, 954, alarmIntent, PendingIntent.FLAG_MUTABLE)
                // The start time is now, so the first broadcast is due at once and then repeats
                // about every 24 hours until cancelled.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
                )
            }

            safedkStartActivity(this, Intent(this,OnBoardingActivity::class.java))


        }


        // Runs on every launch, not just the first, so a purchase stored since the alarm was set
        // stops the daily broadcast here as well as in onResume.
        if (hasPurchased){
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(this@MainActivity, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(this@MainActivity, 954, alarmIntent, PendingIntent.FLAG_MUTABLE)
            alarmManager.cancel(pendingIntent)
        }

        preferences = getSharedPreferences("my_app_prefs", MODE_PRIVATE)
        val navView: BottomNavigationView = binding.bottomNav
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(BottomNavVisibilityListener(navView))
        supportActionBar?.hide()
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(
                R.id.navigation_home, R.id.navigation_explore, R.id.navigation_more
            )
        ).setFallbackOnNavigateUpListener(NavigateUpAdapter()).build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(navView, navController)
        val creditManager = CreditManager(this)
        val hasBeenPurched = getSharedPreferences("my_app_prefs", MODE_PRIVATE).getBoolean("isBought", false)
        // The Boolean result is only logged; the credit count shown comes from a separate
        // currentCredits() call.
        val currentCredits = creditManager.grantDailyCredits(hasBeenPurched,true)
        if (currentCredits) {
            Log.i("Credit", "You received 5 credits for today. Current credits: ${creditManager.currentCredits()}")
        }

        val networkAvailable = hasInternetConnection(this)


        // The Retry handler shows the same builder again while the check still fails, so the
        // dialog repeats until a connection appears or the user taps Close, which finishes the
        // activity.
        if (!networkAvailable){
            val builder = AlertDialog.Builder(this)
            builder.setIcon(2131689473)
                .setTitle("Gemini")
                .setMessage("Check Internet Connection")
                .setPositiveButton("Retry") { _, _ ->
                    if (!hasInternetConnection(this)) builder.show()
                }
                .setNegativeButton("Close") { _, _ ->
                   this.finish()
                }
                .show()

        }

        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Cleared before the queries run, so only purchases found during this activity's life can
        // set it back to true.
        hasPurchase = false
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            // Uses the older activeNetworkInfo check; with no active network the billing
            // connection is never started and the stored flag keeps its previous value.
            if (ni != null && ni.isConnectedOrConnecting) {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            // Subscriptions and one-time products are queried separately; each
                            // non-empty result goes through processPurchases, and each empty
                            // result writes false directly without touching hasPurchase.
                            billingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(
                                    BillingClient.ProductType.SUBS).build(),
                            ) { _, purchases ->
                                if (purchases.isNotEmpty()) {
                                    processPurchases(purchases)
                                } else {
                                    preferences.edit().putBoolean("isBought", false).apply()
                                }
                            }
                            billingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(
                                    BillingClient.ProductType.INAPP).build(),
                            ) { _, purchases ->
                                if (purchases.isNotEmpty()) {
                                    processPurchases(purchases)
                                } else {
                                    preferences.edit().putBoolean("isBought", false).apply()
                                }
                            }
                        }
                    }

                    // Left empty, so no reconnect is attempted after a disconnect.
                    override fun onBillingServiceDisconnected() {}
                })
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The queries above finish asynchronously, so this read sees the flag as stored before
        // this launch's billing results arrive.
        val sharedPrefs = getSharedPreferences("my_app_prefs", MODE_PRIVATE)
        val hasBought = sharedPrefs.getBoolean("isBought", false)


        if (showDiscountDialog){
            if (!hasBought){
                val dialog = PurchaseDialog(this);
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                // Clears the shared switch so onResume does not show a second purchase dialog for
                // the same request.
                AppState.showSaleDialog = false
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val sharedPrefs = getSharedPreferences("my_app_prefs", MODE_PRIVATE)
        val hasBought = sharedPrefs.getBoolean("isBought", false)
        if (hasBought){
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(this@MainActivity, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(this@MainActivity, 954, alarmIntent, PendingIntent.FLAG_MUTABLE)
            alarmManager.cancel(pendingIntent)
        }
        // Shows the purchase dialog to non-buyers when AppState.lifecycleCount is at most 1 or the
        // sale switch is set; the switch is then cleared.
        if (!hasBought && (AppState.lifecycleCount <= 1 || AppState.showSaleDialog)) {
            val dialog = PurchaseDialog(this);
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            AppState.showSaleDialog = false
        }
        if (AppState.showRatingDialog){
            val dialog = RatingDialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            AppState.showRatingDialog = false
        }
        if (AppState.requestNotification) {
            Log.d("Green", "Notification permission is being requested")
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
            // versions nothing is requested, but the switch is still cleared below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1; no result handler for it appears in this class.
                    requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                }
            }
            AppState.requestNotification = false
        }

        if (AppState.showReviewDialog){
            val dialog = ReviewDialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            AppState.showReviewDialog = false
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A success with a null list falls through to the final branch and shows an error toast
        // with the debug message.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(
                    BillingClient.ProductType.SUBS).build(),
            ) { _, purchases ->
                processPurchases(purchases)
            }
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(
                    BillingClient.ProductType.INAPP).build(),
            ) { _, purchases ->
                processPurchases(purchases)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            Toast.makeText(applicationContext, "Purchase canceled", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                applicationContext,
                "Error " + billingResult.debugMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Callers are the billing callbacks in this class, so it can run on any thread the library
     * calls back on. Only PURCHASED items are acted on; pending and unspecified ones are logged
     * and leave hasPurchase as it was.
     */
    fun processPurchases(purchasesList: MutableList<Purchase>) {
        for (purchase in purchasesList) {
            Log.d("sku", "OWNED PRODUCTS:" + purchase.products)

            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A failed check returns at once, so later purchases in the list are skipped and
                // the flag is not rewritten by this call.
                if (!isSignatureValid(purchase.originalJson, purchase.signature)) {
                    Toast.makeText(applicationContext, "Error: Invalid Purchase", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // Only these four product ids set hasPurchase; a verified purchase of any other
                // product is acknowledged but does not count.
                if (purchase.products.contains("weekly_v1") ||
                    purchase.products.contains("monthly_v1") ||
                    purchase.products.contains("yearly_v1") ||
                    purchase.products.contains("yearly_special_v1")){
                    preferences.edit().putBoolean("isBought", true).apply()
                    hasPurchase = true
                }
                // Acknowledgement is sent for each purchased item that is not yet acknowledged;
                // its result goes to acknowledgeListener, and the log line runs right after the
                // call, not after the store confirms.
                if (!purchase.isAcknowledged) {
                    // Acknowledge purchases that have not been acknowledged yet
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgeListener
                    )
                    Log.d("purchase", "PRODUCT ACKNOWLEDGED")
                } else {
                    Log.d("purchase", "PURCHASE COMPLETE")
                    // Written for any already acknowledged item, but the write after the loop
                    // replaces it with the hasPurchase value.
                    preferences.edit().putBoolean("isBought", true).apply()
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Log.d("purchase", "Purchase is Pending. Please complete Transaction")
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Log.d("purchase", "PURCHASE STATUS UNKNOWN")
            }
        }

        // This write decides the stored flag. Example: one verified "monthly_v1" purchase makes
        // hasPurchase true and stores true, while a list with only a pending item leaves
        // hasPurchase unchanged and stores its current value.
        if (hasPurchase) {
            preferences.edit().putBoolean("isBought", true).apply()

        } else {
            preferences.edit().putBoolean("isBought", false).apply()
        }
    }
    /**
     * Checks a SHA1withRSA signature over the UTF-8 bytes of the purchase JSON against the
     * embedded key. Any exception, such as malformed Base64 or a bad key spec, is caught and
     * reported as false.
     */
    private fun isSignatureValid(originalJson: String, signature: String): Boolean {
        return try {
            val base =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAry4IKTZEPI3EPM7ZBlZPyNr2qxpfQFeyvn2IWAo/YectTvMNd65n7/C3ibdWMiYKXEDmmyn01Surme3WxZnfvl7fTzuU2IxEzDgEMd9/QLcfn084D9bwte7RkV/49QJs2Ft1yjU2JWMK97h3JErerdUBOsGupy/Yw4pnfEL3tO+Y/9OJrAFtTLcMh2+awwY0K72sfozp924L808BnK3Qp952Aojxw1bWAxFgMxURt13KzIs+l3qH2R+sTEpvO0d0bGGlHVwDjY09AU4u2QUEtdH/P5/QzpTkRQ205KtQcZ0HbzwbgWOok85lrFyySexTfOiuF+uDEbOxRvEYow2TlwIDAQAB"
            // The string is decoded from Base64 and read as an X.509-encoded RSA public key.
            val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(
                X509EncodedKeySpec(
                    Base64.decode(base, Base64.DEFAULT)
                )
            )
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(key)
            sig.update(originalJson.toByteArray(Charsets.UTF_8))
            sig.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }

        @JvmStatic
        fun hasInternetConnection(activity: Context): Boolean {
            val cm =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilitiesCurrent =
                cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilitiesCurrent != null) {
                if (capabilitiesCurrent.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                } else if (capabilitiesCurrent.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                } else if (capabilitiesCurrent.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }
            }
            return false
        }
    }
}
