package com.norrania.deepsearch.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrania.deepsearch.R

/** The app's links; each opens in the browser. */
class FollowMeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_follow_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapOf(R.id.linkWebsite to "https://app.example/", R.id.linkTerms to "https://app.example/terms/en").forEach { (id, url) ->
            view.findViewById<View>(id).setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }
}
