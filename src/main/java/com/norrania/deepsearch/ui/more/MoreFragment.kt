/*
 * Builds the "more" screen: a version label, a credit bar, and entries that open the paywall or
 * push the settings, follow-me and support screens. onViewCreated creates the CreditManager and
 * reads "my_app_prefs" before calling updateCreditDisplay, which needs both lateinit fields.
 * onResume redraws the bar so it shows the current credit count, then takes focus and attaches a
 * BackKeyListener. Without a purchase, the bar shows remaining credits out of five and shrinks by
 * 70 dp for each used credit. With "isBought" set, it shows a full bar labelled unlimited.
 */
package com.norrania.deepsearch.ui.more

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.norrania.deepsearch.R
import com.norrania.deepsearch.databinding.FragmentMoreBinding
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import credits.CreditManager
import app.dispatch.BackKeyListener

class MoreFragment : Fragment() {

    /**
     * Both fields are set in onViewCreated, which runs before onResume, so the updateCreditDisplay
     * call in onResume finds them set.
     */
    lateinit var creditManager: CreditManager
    lateinit var preferences: SharedPreferences
    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        updateCreditDisplay()

        requireView().setFocusableInTouchMode(true)
        requireView().requestFocus()

        requireView().setOnKeyListener(BackKeyListener(5, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        creditManager = CreditManager(requireContext())
        preferences = requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        updateCreditDisplay()
        try {
            val appContext = context?.applicationContext
            val packageManager = appContext?.packageManager
            val packageName = appContext?.packageName
            // Fallback used when no versionName is found; the label then reads "v v1.x".
            var version = "v1.x"
            if (packageManager != null && packageName != null) {
                // Flag 0 asks for basic package info only. If NameNotFoundException is thrown, it
                // is caught below and the version label keeps its layout text.
                val versionName = packageManager.getPackageInfo(packageName, 0).versionName
                if (versionName != null) {
                    version = versionName
                }
            }
            view.findViewById<TextView>(R.id.tvVersion).text = "v $version"

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }



        // Looked up as a plain View only to force it visible; the same id is looked up again as a
        // TextView to attach the click.
        val tvUpgrade = view.findViewById<View>(R.id.btnUpgrade)


        tvUpgrade.isVisible = true

        // Upgrade button click
        view.findViewById<TextView>(R.id.btnUpgrade).setOnClickListener {

            startActivity(Intent(Intent(requireContext(),
                PaywallActivity::class.java)))

        }

        // Credit box click
        view.findViewById<LinearLayout>(R.id.layoutPremium).setOnClickListener {
            // Only add free credits if not subscribed
            if (!preferences.getBoolean("isBought", false)) {
                // Runs on every tap while no purchase is stored, before the paywall opens. The
                // display is redrawn at once so the bar shows the new count. Premium users go
                // straight to the paywall.
                creditManager.addFreeCredits()
                updateCreditDisplay()
            }

            startActivity(Intent(Intent(requireContext(),
                PaywallActivity::class.java)))


        }

        // Settings
        view.findViewById<LinearLayout>(R.id.layoutSettings).setOnClickListener {
            // replace plus addToBackStack lets back return to this screen, unlike the history
            // screen's plain remove.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.nav_host_fragment, com.norrania.deepsearch.ui.settings.SettingsFragment())
                .addToBackStack(null)
                .commit()
        }

        // Follow Me
        view.findViewById<LinearLayout>(R.id.layoutLinks).setOnClickListener {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.nav_host_fragment, FollowMeFragment())
                .addToBackStack(null)
                .commit()
        }

        // Support
        view.findViewById<LinearLayout>(R.id.layoutSupport).setOnClickListener {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.nav_host_fragment, SupportFragment())
                .addToBackStack(null)
                .commit()
        }


    }

    /**
     * Sizes the bar from the used-credit count: width is 350 − 70 × used dp, and the label is 5 −
     * used. For example, 2 used gives 210 dp and "3", and 5 used gives 0 dp and "0". The view
     * lookups are null-safe, so with no view nothing is drawn, but the count is still read.
     */
    fun updateCreditDisplay() {
        val singleCreditContainer = view?.findViewById<LinearLayout>(R.id.layoutCreditBox)
        val freeCreditsContainer = view?.findViewById<LinearLayout>(R.id.layoutFreeCreditsUsed)
        val txtCreditAmount = view?.findViewById<TextView>(R.id.tvCreditAmount)
        val freeCreditPoints = creditManager.getUsedCredits()

        // A purchase takes priority over any used count: the bar is full width and the free-credit
        // container is hidden.
        if (preferences.getBoolean("isBought", false)) {
            singleCreditContainer?.layoutParams?.height = dpToPx(8)
            singleCreditContainer?.layoutParams?.width = dpToPx(350)
            // Changing the params object alone does not lay the view out again; assigning it back
            // makes the view apply the new size.
            singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
            txtCreditAmount?.text = getString(R.string.unlimited)
            freeCreditsContainer?.visibility = View.GONE
        } else when (freeCreditPoints) {
            0 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(350)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 5.toString()
            }
            1 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(280)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 4.toString()
            }
            2 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(210)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 3.toString()

            }
            3 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(140)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 2.toString()

            }
            4 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(70)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 1.toString()
            }
            5 -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(0)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = 0.toString()
            }
            else -> {
                singleCreditContainer?.layoutParams?.height = dpToPx(8)
                singleCreditContainer?.layoutParams?.width = dpToPx(350)
                singleCreditContainer?.layoutParams = singleCreditContainer?.layoutParams
                txtCreditAmount?.text = creditManager.getUsedCredits().toString()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is only used to inflate the layout; it is not kept, so later code finds
        // views by id.
        val binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Uses the system display density, so 350 dp at density 2.75 gives 962.5, which toInt
         * truncates to 962.
         */
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
