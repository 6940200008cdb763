/*
 * Binds a list of menu options to rows in a RecyclerView, each with a title, a divider and
 * optional left and right elements that can show an icon, text, a switch and a badge. The dialog
 * hands the adapter a listener and the option list, then replaces `items` on each state update.
 * Each row holder calls `bind`, which sets up both elements and then decides how taps are
 * reported. Every tap, whether on the row or on a switch, ends in one `onItemClick(option)` call
 * on the shared listener.
 */
package com.dorvolio.chesscoach

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.helpers.inflate

class FancyMenuAdapter constructor(
    private val itemClickListener: OnFancyMenuItemClickListener,
    withItems: List<FancyMenuOption>
) : RecyclerView.Adapter<FancyMenuAdapter.FancyMenuItemViewHolder>() {
    /**
     * Stable ids let RecyclerView match rows across list changes, so `getItemId` must return the
     * same value for the same option every time; it is built from the option's id, or its title
     * when there is no id.
     */
    init {
        setHasStableIds(true)
    }
    /**
     * Each assignment goes through the `diffingList` delegate, which is given `getIdOrTitle` as
     * the key of each option.
     */
    var items: List<FancyMenuOption> by diffingList(withItems) { it.getIdOrTitle() }
    /**
     * Falls back to the title, so an option with a null id and title "Settings" gets the key
     * "no_id:Settings", and that key changes if its title changes.
     */
    private fun FancyMenuOption.getIdOrTitle(): String {
        return id ?: "no_id:$title"
    }
    private fun FancyMenuOption.getIdOrTitleAsLong(): Long {
        return asRecyclerViewId(getIdOrTitle())
    }
    operator fun get(index: Int): FancyMenuOption {
        return items[index]
    }
    override fun getItemCount(): Int = items.size
    /**
     * The string key from `getIdOrTitle` is turned into the `Long` that RecyclerView needs by
     * `asRecyclerViewId`.
     */
    override fun getItemId(position: Int): Long {
        return get(position).getIdOrTitleAsLong()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FancyMenuItemViewHolder {
        return FancyMenuItemViewHolder(
            inflate(parent, R.layout.view_fancy_menu_item),
            itemClickListener
        )
    }
    override fun onBindViewHolder(holder: FancyMenuItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
    /**
     * Holders are recycled between options, so `bind` and `elementsSetup` must reset every
     * listener and visibility they touch rather than only add to them.
     */
    class FancyMenuItemViewHolder(
        itemView: View,
        private val itemClickListener: OnFancyMenuItemClickListener? = null
    ) : RecyclerView.ViewHolder(itemView) {
        private val divider = itemView.findViewById<View>(R.id.fancyMenuItemDivider)
        private val titleTextView = itemView.findViewById<TextView>(R.id.fancyMenuItemTitle)
        private val leftElementView: LinearLayout = itemView.findViewById(R.id.fancyMenuItemLeftElement)
        private val rightElementView: LinearLayout = itemView.findViewById(R.id.fancyMenuItemRightElement)
        private val parentView: LinearLayout = itemView.findViewById(R.id.popupFancyMenuItemParent)
        /**
         * The dimension is read in pixels and truncated to an `Int`, so a value of 12.6px becomes
         * 12.
         */
        private val elementMargin = itemView.context.resources.getDimension(R.dimen.margin_medium).toInt()
        /**
         * Sets up one side of the row: `isLeft` picks `leftElement` or `rightElement` of the
         * option, and also mirrors the margins and gravity for that side.
         */
        private fun elementsSetup(isLeft: Boolean, option: FancyMenuOption, layout: LinearLayout) {
            // With no element it returns at once and leaves the children as the last option set
            // them; `bind` has already hidden the whole container in that case.
            val element = (if (isLeft) option.leftElement else option.rightElement) ?: return
            val iconImageView = layout.findViewById<ImageView>(R.id.fancyMenuElementIcon)
            val textView = layout.findViewById<TextView>(R.id.fancyMenuElementText)
            val switch = layout.findViewById<SwitchCompat>(R.id.fancyMenuElementSwitch)
            val badge = layout.findViewById<Badge>(R.id.fancyMenuElementBadge)
            // Each child is shown only when its matching field is non-null, so an element with
            // only `text` shows the text and hides the icon, switch and badge.
            element.iconId.let {
                iconImageView.visibility = if (it == null) View.GONE else View.VISIBLE
                textView.visibility = if (element.text == null) View.GONE else View.VISIBLE
                switch.visibility = if (element.switchState == null) View.GONE else View.VISIBLE
                badge.visibility = if (element.badge == null) View.GONE else View.VISIBLE
                if (it != null) {
                    // An icon id with no matching icon makes `getIconResourceId` throw, which
                    // fails the whole bind.
                    iconImageView.setImageResource(FancyMenuElementIcon.getIconResourceId(it))
                }
                // The old listener must be removed before `isChecked` is set below; otherwise
                // setting the checked state on a recycled row would fire the previous option's
                // listener.
                switch.setOnCheckedChangeListener(null)
                layout.setOnClickListener(null)
                // `setOnClickListener` marks a view clickable even when passed null, so
                // `isClickable` is reset after it; a switch element sets it again through its own
                // listener.
                layout.isClickable = false
                element.switchState?.let { switchState ->
                    switch.isChecked = switchState
                    switch.setOnCheckedChangeListener(OptionSwitchListener(this, option))
                    // A tap anywhere on the element flips the switch, and that change then goes
                    // through `OptionSwitchListener` like a direct toggle.
                    layout.setOnClickListener(SwitchToggleClickListener(switch))
                }
                element.text?.let { text ->
                    textView.text = text
                }
                element.badge?.let { badgeText ->
                    badge.text = badgeText.toString()
                }
                // With text, the element gets width 0 and weight 1 and so takes the row's
                // remaining width; without text it only wraps its content.
                val layoutParams = if (element.gotText) {
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                layoutParams as ViewGroup.MarginLayoutParams
                // The gap always faces the title: the left element gets an end margin and the
                // right element a start margin.
                layoutParams.marginStart = if (isLeft) 0 else elementMargin
                layoutParams.marginEnd = if (isLeft) elementMargin else 0
                layout.layoutParams = layoutParams
                // Left content hugs the start edge and right content the end edge, both centred
                // vertically.
                layout.gravity = (if (isLeft) Gravity.START else Gravity.END)or Gravity.CENTER_VERTICAL
                textView.gravity =(if (isLeft) Gravity.START else Gravity.END ) or Gravity.CENTER_VERTICAL
            }
        }
        private val FancyMenuElement.gotSwitch: Boolean
            get() = switchState != null

        private val FancyMenuElement.gotText: Boolean
            get() = text != null

        /**
         * Both element containers are hidden or shown here before `elementsSetup` runs, since that
         * method does nothing for a missing element.
         */
        fun bind(option: FancyMenuOption) {
            titleTextView.text = option.title
            divider.visibility = if (option.isBorderless)View.GONE else View.VISIBLE
            leftElementView.visibility = if (option.leftElement != null) View.VISIBLE else View.GONE
            rightElementView.visibility = if (option.rightElement != null) View.VISIBLE else View.GONE
            elementsSetup(true, option, leftElementView)
            elementsSetup(false, option, rightElementView)
            // The listener is cleared before `isClickable` is set, because
            // `setOnClickListener(null)` would make the row clickable again.
            parentView.setOnClickListener(null)
            parentView.isClickable = option.id != null
            // A row whose element has a switch gets no row listener even when it has an id; it
            // reports only through switch changes.
            if (option.leftElement?.gotSwitch == true || option.rightElement?.gotSwitch == true) {
            } else if (parentView.isClickable) {
                parentView.setOnClickListener(OptionClickListener(this, option))
            }
            // Selected rows get a different background drawable.
            parentView.setBackgroundResource(if (option.isSelected) R.drawable.menu_item_selected else R.drawable.menu_item_normal)
        }
        private class SwitchToggleClickListener(
            private val switch: SwitchCompat
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                switch.isChecked = !switch.isChecked
            }
        }
        private class OptionClickListener(
            private val holder: FancyMenuItemViewHolder,
            private val option: FancyMenuOption
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                holder.itemClickListener?.onItemClick(option)
            }
        }
        private class OptionSwitchListener(
            private val holder: FancyMenuItemViewHolder,
            private val option: FancyMenuOption
        ) : CompoundButton.OnCheckedChangeListener {
            /**
             * The new checked state is not passed on; the receiver gets only the option.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                holder.itemClickListener?.onItemClick(option)
            }
        }
    }
}
