/*
 * A RecyclerView adapter that shows menu options, each row with a title and optional left, right
 * and bottom elements built from an icon, text, a switch, a badge and a slider. items is a diffing
 * list keyed by an option's id or a title-based fallback, and the stable item ids come from that
 * same key. Holders send row and switch clicks to itemClickListener and slider moves to
 * eventsSink, once right away and once through a 500 ms debounce run in coroutineScope. Holders
 * are recycled, so bind sets the visibility of every control on each call.
 */
package com.dorvolio.chesscoach.popups

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.Badge
import com.dorvolio.chesscoach.DebounceJob
import com.dorvolio.chesscoach.FancyMenuElement
import com.dorvolio.chesscoach.FancyMenuOption
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.asRecyclerViewId
import com.dorvolio.chesscoach.diffingList
import com.dorvolio.chesscoach.helpers.inflate
import com.google.android.material.slider.Slider
import kotlinx.coroutines.CoroutineScope

class FancyMenuAdapter(
    private val coroutineScope: CoroutineScope,
    private val itemClickListener: OnFancyMenuItemClickListener,
    private val eventsSink: (UiEvent) -> Unit
) : RecyclerView.Adapter<FancyMenuAdapter.FancyMenuItemViewHolder>() {

    init {
        // The stable ids come from getItemId, which turns the same key used for diffing into a
        // Long.
        setHasStableIds(true)
    }

    /**
     * The diff key and the stable id are both built from getIdOrTitle, so the two stay in step.
     */
    var items by diffingList(emptyList<FancyMenuOption>(), ::getIdOrTitle)

    /**
     * An option without an id falls back to its title, so title "Sound" gives "no_id:Sound"; two
     * such options with the same title share a key.
     */
    private fun getIdOrTitle(item: FancyMenuOption) = item.id ?: "no_id:${item.title}"

    private fun getIdOrTitleAsLong(item: FancyMenuOption) = item.asRecyclerViewId(getIdOrTitle(item))

    operator fun get(index: Int): FancyMenuOption = items[index]

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = get(position)
        return getIdOrTitleAsLong(item)
    }

    override fun onBindViewHolder(holder: FancyMenuItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FancyMenuItemViewHolder {
        return FancyMenuItemViewHolder(
            parent.inflate(R.layout.view_fancy_menu_item),
            itemClickListener,
            coroutineScope,
            eventsSink
        )
    }

    class FancyMenuItemViewHolder(
        itemView: View,
        private val itemClickListener: OnFancyMenuItemClickListener? = null,
        private val coroutineScope: CoroutineScope,
        private val eventsSink: (UiEvent) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are looked up once per holder and reused on every bind.
         */
        private val divider: View = itemView.findViewById(R.id.fancyMenuItemDivider)
        private val titleTextView: TextView = itemView.findViewById(R.id.fancyMenuItemTitle)
        private val leftElementView: LinearLayout = itemView.findViewById(R.id.fancyMenuItemLeftElement)
        private val rightElementView: LinearLayout = itemView.findViewById(R.id.fancyMenuItemRightElement)
        private val bottomElementView: LinearLayout = itemView.findViewById(R.id.fancyMenuItemBottomElement)
        private val parentView: LinearLayout = itemView.findViewById(R.id.popupFancyMenuItemParent)
        private val elementMargin: Int =
            itemView.context.resources.getDimension(R.dimen.margin_medium).toInt()

        /**
         * One job per holder, shared by the slider elements in any of its three containers.
         */
        private val sliderDebounceJob = DebounceJob(500L)

        private fun elementsSetup(
            position: FancyMenuElementPosition,
            item: FancyMenuOption,
            parentView: LinearLayout
        ) {
            // A null element leaves every control in this container hidden.
            val element = when (position) {
                FancyMenuElementPosition.LEFT -> item.leftElement
                FancyMenuElementPosition.RIGHT -> item.rightElement
                FancyMenuElementPosition.BOTTOM -> item.bottomElement
            }

            // Each container holds the same control ids, so they are looked up inside the given
            // parent and not in the whole row.
            val iconView = parentView.findViewById<ImageView>(R.id.fancyMenuElementIcon)
            val textView = parentView.findViewById<TextView>(R.id.fancyMenuElementText)
            val switchView = parentView.findViewById<SwitchCompat>(R.id.fancyMenuElementSwitch)
            val badge = parentView.findViewById<Badge>(R.id.fancyMenuElementBadge)
            val slider = parentView.findViewById<Slider>(R.id.fancyMenuElementSlider)

            // Each control is shown only when the element defines a value for it
            iconView.visibility = if (element?.iconId == null) View.GONE else View.VISIBLE
            textView.visibility = if (element?.text == null) View.GONE else View.VISIBLE
            switchView.visibility = if (element?.switchState == null) View.GONE else View.VISIBLE
            badge.visibility = if (element?.badge == null) View.GONE else View.VISIBLE
            slider.visibility = if (element?.slider == null) View.GONE else View.VISIBLE

            element?.let {
                element.iconId?.let { iconView.setImageResource(FancyMenuElementIcon.getIconResourceId(it)) }
                // The switch listener acts only when the view is pressed, so setting isChecked
                // while binding does not count as a click.
                element.switchState?.let { it ->
                    switchView.apply {
                        isChecked = it
                        setOnCheckedChangeListener { view, _ ->
                            if (view.isPressed) itemClickListener?.onItemClick(item)
                        }
                    }
                }
                element.text?.let { it -> textView.text = it }
                // The badge shows its value's string form.
                element.badge?.let { it -> badge.text = it.toString() }
                element.slider?.let { menuSlider ->
                    slider.apply {
                        // A recycled row still holds the previous option's listener.
                        clearOnChangeListeners()
                        value = menuSlider.value
                        valueFrom = menuSlider.min
                        valueTo = menuSlider.max
                        // Each move sends FancyMenuSliderValueChanged at once and also hands a
                        // FancyMenuSliderValueChangedDebounced event with the same id and value to
                        // sliderDebounceJob.
                        addOnChangeListener { _, newValue, _ ->
                            sliderDebounceJob.debounce(coroutineScope) {
                                eventsSink(UiEvent.FancyMenuSliderValueChangedDebounced(menuSlider.id, newValue))
                            }
                            eventsSink(UiEvent.FancyMenuSliderValueChanged(menuSlider.id, newValue))
                        }
                    }
                }

                // Only the side containers get layout changes; the bottom one keeps the layout
                // from its XML.
                when (position) {
                    FancyMenuElementPosition.LEFT -> leftOrRightElementLayoutSetup(
                        true,
                        it,
                        parentView,
                        textView
                    )
                    FancyMenuElementPosition.RIGHT -> leftOrRightElementLayoutSetup(
                        false,
                        it,
                        parentView,
                        textView
                    )
                    else -> {}
                }
            }
        }

        /**
         * True when the element has text to show.
         */
        private fun getGotText(element: FancyMenuElement) = element.text != null

        private fun leftOrRightElementLayoutSetup(
            isLeft: Boolean,
            element: FancyMenuElement,
            parentView: LinearLayout,
            textView: TextView
        ) {
            // With text, the container gets zero width and weight 1, so it takes the width the
            // title leaves free; without text, it wraps its controls and takes no spare width.
            // Either way, the margin goes on the side facing the title: the end for left, the
            // start for right.
            parentView.layoutParams = if (getGotText(element)) {
                // if we've got text at all - it should fill the layout from side to side
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f).apply {
                    marginStart = if (isLeft) 0 else elementMargin
                    marginEnd = if (isLeft) elementMargin else 0
                }
            } else {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.0f
                ).apply {
                    marginStart = if (isLeft) 0 else elementMargin
                    marginEnd = if (isLeft) elementMargin else 0
                }
            }

            // Content sits against the row's outer edge, at the start for left and at the end for
            // right, and is centred vertically.
            val horizontalInnerGravity = if (isLeft) Gravity.START else Gravity.END
            parentView.gravity = horizontalInnerGravity or Gravity.CENTER_VERTICAL

            textView.gravity = horizontalInnerGravity or Gravity.CENTER_VERTICAL
        }

        /**
         * Every row property is set on each call, because a recycled holder still shows the
         * previous option.
         */
        fun bind(item: FancyMenuOption) {
            titleTextView.text = item.title
            divider.visibility = if (item.isBorderless) View.GONE else View.VISIBLE
            leftElementView.visibility = if (item.leftElement == null) View.GONE else View.VISIBLE
            rightElementView.visibility = if (item.rightElement == null) View.GONE else View.VISIBLE

            elementsSetup(FancyMenuElementPosition.LEFT, item, leftElementView)
            elementsSetup(FancyMenuElementPosition.RIGHT, item, rightElementView)
            elementsSetup(FancyMenuElementPosition.BOTTOM, item, bottomElementView)

            // Only options with an id take clicks, so options keyed by the title fallback do not
            // respond to taps.
            parentView.isClickable = item.id != null
            if (parentView.isClickable) {
                parentView.setOnClickListener {
                    itemClickListener?.onItemClick(item)
                }
            }

            // Selected options get their own background drawable.
            val backgroundId = if (item.isSelected) {
                R.drawable.menu_item_selected
            } else {
                R.drawable.menu_item_normal
            }
            parentView.setBackgroundResource(backgroundId)
        }
    }
}
