package com.norrania.deepsearch.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.norrania.deepsearch.R

/** The app's settings: the addresses of the prompt server and the AI server. */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = requireContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
        val fields = mapOf(
            "prompt_server_url" to (view.findViewById<EditText>(R.id.settingsPromptServer) to R.string.prompt_server_url),
            "ai_server_url" to (view.findViewById<EditText>(R.id.settingsAiServer) to R.string.ai_server_url)
        )
        fields.forEach { (key, field) -> field.first.setText(prefs.getString(key, getString(field.second))) }
        view.findViewById<View>(R.id.settingsSave).setOnClickListener {
            val editor = prefs.edit()
            fields.forEach { (key, field) -> editor.putString(key, field.first.text.toString().trim()) }
            editor.apply()
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
        }
    }
}
