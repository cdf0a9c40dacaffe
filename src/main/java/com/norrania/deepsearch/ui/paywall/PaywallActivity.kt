package com.norrania.deepsearch.ui.paywall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import com.norrania.deepsearch.R

/**
 * The paywall: PlansFragment (three plans), or SpecialPlansFragment (two plans) when started with the
 * `IsSpecial` extra, in a NavHostFragment whose graph holds the places the fragments go after a
 * purchase. Going back from the plans (their back button pops to the empty start) closes it.
 */
class PaywallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall)
        val navController = Navigation.findNavController(this, R.id.paywall_host)
        if (savedInstanceState == null) {
            navController.navigate(if (intent.getBooleanExtra("IsSpecial", false)) R.id.creditFragment2 else R.id.creditFragment1)
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.paywall_start) finish()
        }
    }
}
