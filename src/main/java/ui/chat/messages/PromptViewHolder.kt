/*
 * Holds every view of a prompt card, so PromptCarouselAdapter can switch between the standard,
 * circle, slider and call-to-action parts by visibility without looking views up on each bind.
 * Every id must exist in the inflated layout. Otherwise findViewById returns null and the non-null
 * property throws when the holder is made.
 */
package ui.chat.messages

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R

class PromptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // Normal view layout
    val standardLayout: LinearLayout = itemView.findViewById(R.id.standardLayout)
    // Circle View Layout
    val circleLayout: ConstraintLayout = itemView.findViewById(R.id.cardView_circle)
    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val emojiView: TextView = itemView.findViewById(R.id.emojiView)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)

    // Call-to-action layout
    val ctaLayout: LinearLayout = itemView.findViewById(R.id.ctaLayout)
    // Circle carousel views
    val circleTitle: TextView = itemView.findViewById(R.id.titleText)
    val circleImage: ImageView = itemView.findViewById(R.id.imaggeView)
    val circleContainer: LinearLayout = itemView.findViewById(R.id.textContainer)

    val sliderTitle: TextView = itemView.findViewById(R.id.titleTextSlider)
    val sliderImage: ImageView = itemView.findViewById(R.id.imaggeViewSlider)
    val sliderContainer: LinearLayout = itemView.findViewById(R.id.containerLayout_slider)

}
