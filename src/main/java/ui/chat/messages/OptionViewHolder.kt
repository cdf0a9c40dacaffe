/*
 * Holds an option row's label and radio button, and sends clicks on the whole row (code 0) and on
 * the radio button (code 1) to OptionClickListener together with the options adapter.
 */
package ui.chat.messages

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R

class OptionViewHolder(optionsAdapter: MultiChoiceAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.optionLabel)
    val radioButton: RadioButton = view.findViewById(R.id.optionRadioButton)

    init {
        view.setOnClickListener(OptionClickListener(this, optionsAdapter, 0))
        radioButton.setOnClickListener(OptionClickListener(this, optionsAdapter, 1))
    }

}
