/*
 * Binds prompt cards for one category, each inflated from layout_explore_card, and shows one of
 * the card's parts according to carouselType. Every bind first resets the card to the standard
 * layout with either an emoji or an image. The when block then overrides that for the four known
 * types, while a null or unknown type keeps the standard layout. Each card's click goes to
 * ActionClickListener in mode 0, which reads carouselType and listener from this adapter to save
 * the pick and report it.
 */
package ui.chat.messages

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.PromptBox

class PromptCarouselAdapter(
    private val prompts: ArrayList<PromptBox>,
    val listener: OnPromptSelectedListener, val carouselType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return prompts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val circleViewHolder = holder as PromptViewHolder
        val item = prompts[position]

        // RecyclerView reuses holders, so this reset is needed on every bind. Without it, a card
        // last shown as a circle or call-to-action would keep those parts.
        circleViewHolder.standardLayout.visibility = View.VISIBLE
        circleViewHolder.circleLayout.visibility = View.GONE
        circleViewHolder.ctaLayout.visibility = View.GONE

        circleViewHolder.titleView.text = item.title

        // is_emoji picks text or image: the emoji string goes into emojiView, otherwise image_url
        // is loaded into imageView. Glide cancels any earlier load into the same ImageView when a
        // reused holder starts a new one.
        if (item.is_emoji) {
            circleViewHolder.imageView.visibility = View.GONE
            circleViewHolder.emojiView.visibility = View.VISIBLE

            // Set emoji
            circleViewHolder.emojiView.text = item.emoji
        } else {
            circleViewHolder.emojiView.visibility = View.GONE
            circleViewHolder.imageView.visibility = View.VISIBLE
            circleViewHolder.imageView.setImageURI(Uri.parse(item.image_url))

            // Load the image with Glide
            Glide.with(circleViewHolder.itemView)
                .load(item.image_url)
                .into(circleViewHolder.imageView)
        }

        // prompt_carousel_std shows the standard card and circle_carousel the circle part with
        // circleImage. carousel_slider hides all three parts and shows circleContainer with
        // sliderTitle and sliderImage. cta_block_std shows only ctaLayout.
        when (carouselType) {
            "prompt_carousel_std" -> {
                circleViewHolder.standardLayout.visibility = View.VISIBLE
                circleViewHolder.circleLayout.visibility = View.GONE
                circleViewHolder.ctaLayout.visibility = View.GONE

                circleViewHolder.titleView.text = item.title

                if (item.is_emoji) {
                    circleViewHolder.imageView.visibility = View.GONE
                    circleViewHolder.emojiView.visibility = View.VISIBLE

                    // Set emoji
                    circleViewHolder.emojiView.text = item.emoji
                } else {
                    circleViewHolder.emojiView.visibility = View.GONE
                    circleViewHolder.imageView.visibility = View.VISIBLE
                    circleViewHolder.imageView.setImageURI(Uri.parse(item.image_url))

                    // Load the image with Glide
                    Glide.with(circleViewHolder.itemView)
                        .load(item.image_url)
                        .into(circleViewHolder.imageView)
                }
            }

            "circle_carousel" -> {
                // No other branch in this method sets the slider container's background back, so a
                // reused holder keeps it cleared.
                circleViewHolder.sliderContainer.background = null
                circleViewHolder.sliderContainer.setPadding(0, 0, 0, 0)
                circleViewHolder.standardLayout.visibility = View.GONE
                circleViewHolder.circleLayout.visibility = View.VISIBLE
                circleViewHolder.ctaLayout.visibility = View.GONE

                circleViewHolder.circleContainer.visibility = View.GONE
                circleViewHolder.circleTitle.text = item.title

                // Load the image with Glide
                Glide.with(circleViewHolder.itemView)
                    .load(item.image_url)
                    .into(circleViewHolder.circleImage)
            }

            "carousel_slider" -> {
                circleViewHolder.standardLayout.visibility = View.GONE
                circleViewHolder.circleLayout.visibility = View.GONE
                circleViewHolder.ctaLayout.visibility = View.GONE

                circleViewHolder.circleContainer.visibility = View.VISIBLE
                circleViewHolder.sliderContainer.setPadding(0, 0, 0, 0)
                circleViewHolder.sliderTitle.text = item.title

                // Load the image with Glide
                Glide.with(circleViewHolder.itemView)
                    .load(item.image_url)
                    .into(circleViewHolder.sliderImage)
            }

            "cta_block_std" -> {
                circleViewHolder.standardLayout.visibility = View.GONE
                circleViewHolder.circleLayout.visibility = View.GONE
                circleViewHolder.ctaLayout.visibility = View.VISIBLE
            }
        }

        // A new listener on each bind ties the click to the item at this position.
        holder.itemView.setOnClickListener(
            ActionClickListener(
                holder,
                this,
                item,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_explore_card, parent, false)
        return PromptViewHolder(view)
    }
}
