/*
 * Shows the saved chats read from the chat database, or an empty-state layout when there are none,
 * and offers an upgrade prompt to non-premium users who have chats. onCreateView inflates the
 * layout, and onViewCreated passes it to setupViews. setupViews opens a new ChatDbHelper, reads
 * every chat, and binds a HistoryListController and a ChatHistoryAdapter over that one list. The
 * premium flag comes from the "isBought" key in "my_app_prefs". onChatRenamed calls setupViews
 * again, so each read and binding is repeated.
 */
package com.norrania.deepsearch.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.chat.messages.ChatHistoryAdapter
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import db.ChatDbHelper
import app.dispatch.BackKeyListener
import app.ui.overlay.HistoryListController

class HistoryChatFragment : Fragment() {

    /**
     * Assigned again on each setupViews call; as a lateinit field, reading it before the first
     * setup throws.
     */
    lateinit var dbHelper: ChatDbHelper
    lateinit var overlayFrame: FrameLayout
    /**
     * Read-only alias for overlayFrame, so the same lateinit rule applies.
     */
    val overlayer: FrameLayout get() = overlayFrame

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view)
    }

    override fun onResume() {
        super.onResume()

        // Without this guard, requireView would throw when no view exists.
        if (view == null) return

        // The root view must be focusable and hold focus to receive key events, so that the
        // listener set below sees hardware keys.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        requireView().setOnKeyListener(BackKeyListener(3, this))
    }

    fun setupViews(view: View) {
        // Opens the database file "chats.db" at schema version 8, with a new helper on every
        // setup.
        dbHelper = ChatDbHelper(requireContext(), "chats.db", null, 8)
        overlayFrame = view.findViewById(R.id.close_button)
        val recyclerView = view.findViewById<RecyclerView>(R.id.historyRecyclerView)
        val closeButton = view.findViewById<ImageView>(R.id.closeBtn)
        val deleteButtonContainer = view.findViewById<ConstraintLayout>(R.id.deleteButtonContainer)


        // The cast only succeeds if getAllChats returns a mutable list at runtime. The same
        // instance goes to both the controller and the adapter, so both work on one list.
        val listOfChats = dbHelper.getAllChats() as MutableList

        val emptyState = view.findViewById<LinearLayout>(R.id.emptyStateLayout)
        val newChatBtn = view.findViewById<TextView>(R.id.newChatBtn)
        val imgPlus = view.findViewById<ImageView>(R.id.imgPlus)
        val upgradeLayout = view.findViewById<LinearLayout>(R.id.upgradeLayout)
        val tvUpgrade = view.findViewById<TextView>(R.id.tvUpgrade)

        val sharedPref = requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        val isPremium = sharedPref.getBoolean("isBought", false)

        // Upgrade prompts appear only with at least one chat and no purchase. For example, 3 chats
        // with isBought false shows them, while 0 chats or isBought true hides them.
        if (listOfChats.size == 0 || isPremium) {
            imgPlus.visibility = View.GONE
            upgradeLayout.visibility = View.GONE

        } else {
            imgPlus.visibility = View.VISIBLE
            upgradeLayout.visibility = View.VISIBLE
            tvUpgrade.setOnClickListener {
                startActivity(Intent(requireContext(),
                    PaywallActivity::class.java))
            }

            upgradeLayout.setOnClickListener {
                startActivity(Intent(requireContext(),
                    PaywallActivity::class.java))
            }

        }



        // Removes this fragment without a back stack entry, so the screen beneath it shows again.
        newChatBtn.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(this)
                .commit()
        }


        if(listOfChats.isEmpty()){
            recyclerView.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
        } else{
            recyclerView.visibility = View.VISIBLE
            emptyState.visibility = View.GONE
            // The layout manager and adapter are set only in this branch, so an empty list leaves
            // the RecyclerView with no adapter.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            val listController = HistoryListController(view = view,
                deleteButtonContainer = deleteButtonContainer,
                                    fragment = this,
                                    recyclerView = recyclerView,
                                    listOfChats = listOfChats)
            // Assign adapter
            recyclerView.adapter = ChatHistoryAdapter(listOfChats, sharedPref, listController)
            // Refresh
            recyclerView.adapter!!.notifyDataSetChanged()

        }



        // Same removal and animations as the new-chat button, so both buttons close the screen the
        // same way.
        closeButton.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(this)
                .commit()
        }
    }

    /** After a rename, the list is read again from the database. */
    fun onChatRenamed(view: View) = setupViews(view)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_history_chat, container, false)
    }
}
