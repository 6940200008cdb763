/*
 * Turns optional SelectCoachData into a flat list of headers and coach or challenger tiles, and
 * shows that list in a RecyclerView. updateItems builds the list, and the diffingList delegate
 * holds it, keyed by getId. itemType maps each entry to one of four view type constants.
 * onCreateViewHolder picks a layout and holder for each type, and onBindViewHolder hands the
 * matching item to that holder. Tile holders pass taps to the shared OnCoachItemClickListener and
 * call wantToDismiss only for enabled tiles.
 */
package com.dorvolio.chesscoach.selectCoach

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.SelectCoachData
import com.dorvolio.chesscoach.asRecyclerViewId
import com.dorvolio.chesscoach.diffingList
import com.dorvolio.chesscoach.disabledDrawableRes
import com.dorvolio.chesscoach.drawableRes
import com.dorvolio.chesscoach.helpers.inflate

internal class SelectCoachAdapter(
    private val coachItemClickListener: OnCoachItemClickListener,
    private val wantToDismiss: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids come from getId, so each item in the list needs a distinct id. Header ids
        // come from their title and tile ids from the coach or challenger id.
        setHasStableIds(true)
    }

    /**
     * Each new list is assigned through the diffingList delegate, which receives getId as its key
     * function. The list stays empty until updateItems runs.
     */
    private var items: List<SelectCoachItemType> by diffingList(
        emptyList(),
        { it.getId() }
    )

    private fun SelectCoachItemType.getId(): Long = when (this) {
        is SelectCoachItemType.FirstHeaderItem -> asRecyclerViewId(title)
        is SelectCoachItemType.HeaderItem -> asRecyclerViewId(title)
        is SelectCoachItemType.ChallengerItem -> asRecyclerViewId(challenger.id)
        is SelectCoachItemType.CoachItem -> asRecyclerViewId(coach.id)
    }

    /**
     * Each SelectCoachItemType branch maps to a distinct constant, which onCreateViewHolder then
     * uses to choose the layout and holder.
     */
    private fun SelectCoachItemType.itemType(): Int = when (this) {
        is SelectCoachItemType.FirstHeaderItem -> FIRST_HEADER_ITEM_TYPE
        is SelectCoachItemType.HeaderItem -> HEADER_ITEM_TYPE
        is SelectCoachItemType.ChallengerItem -> CHALLENGER_TILE_ITEM_TYPE
        is SelectCoachItemType.CoachItem -> COACH_TILE_ITEM_TYPE
    }

    fun get(index: Int): SelectCoachItemType = items[index]

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = get(position).getId()

    override fun getItemViewType(position: Int): Int = items[position].itemType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder was created for the view type at this position, so each cast matches its
        // item. A holder of any other class is left unbound.
        when (holder) {
            is FirstHeaderItemViewHolder -> holder.bind(items[position] as SelectCoachItemType.FirstHeaderItem)
            is HeaderItemViewHolder -> holder.bind(items[position] as SelectCoachItemType.HeaderItem)
            is CoachItemViewHolder -> holder.bind(items[position] as SelectCoachItemType.CoachItem)
            is ChallengerItemViewHolder -> holder.bind(items[position] as SelectCoachItemType.ChallengerItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the four constants throws, so a new item type needs a branch
        // here and in itemType.
        return when (viewType) {
            FIRST_HEADER_ITEM_TYPE -> FirstHeaderItemViewHolder(parent.inflate(R.layout.select_coach_header_first))
            HEADER_ITEM_TYPE -> HeaderItemViewHolder(parent.inflate(R.layout.select_coach_header))
            COACH_TILE_ITEM_TYPE -> CoachItemViewHolder(
                parent.inflate(R.layout.select_coach_item),
                coachItemClickListener,
                wantToDismiss
            )
            // Challenger tiles reuse the coach tile layout; only the bound image and the click
            // callback differ.
            CHALLENGER_TILE_ITEM_TYPE -> ChallengerItemViewHolder(
                parent.inflate(R.layout.select_coach_item),
                coachItemClickListener,
                wantToDismiss
            )
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * A null argument leaves the list empty. Otherwise the order is the first header, one tile per
     * coach, then the challenger header and every challenger, locked ones included. For example,
     * three coaches and two challengers with one enabled give 1 + 3 + 1 + 2 = 7 items. With no
     * challenger enabled, only 4 items remain.
     */
    fun updateItems(selectCoachData: SelectCoachData?) {
        items = buildList {
            selectCoachData?.run {
                add(
                    SelectCoachItemType.FirstHeaderItem(
                        coachesTitle, coachesSubtitle
                    )
                )
                // Disabled coaches are still added; their flag changes only what a click does.
                coaches.forEach {
                    add(SelectCoachItemType.CoachItem(it.id, it.isEnabled))
                }
                // The challengers section is shown only when at least one challenger is enabled.
                if (challengers.any { it.isEnabled }) {
                    add(
                        SelectCoachItemType.HeaderItem(
                            challengersTitle, challengersSubtitle
                        )
                    )
                    challengers.forEach {
                        add(
                            SelectCoachItemType.ChallengerItem(
                                it.id,
                                it.isEnabled,
                                challengerLockedTitle,
                                challengerLockedText
                            )
                        )
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * These values must stay distinct because they serve as the RecyclerView view types.
         */
        const val FIRST_HEADER_ITEM_TYPE = 0
        const val HEADER_ITEM_TYPE = 1
        const val COACH_TILE_ITEM_TYPE = 2
        const val CHALLENGER_TILE_ITEM_TYPE = 3
    }

    internal class FirstHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val selectCoachHeaderTitle: TextView = itemView.findViewById(R.id.selectCoachHeaderTitle)
        private val selectCoachHeaderSubtitle: TextView = itemView.findViewById(R.id.selectCoachHeaderSubtitle)

        fun bind(item: SelectCoachItemType.FirstHeaderItem) = with(item) {
            selectCoachHeaderTitle.text = title
            selectCoachHeaderSubtitle.text = subtitle
        }
    }

    internal class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val selectCoachHeaderTitle: TextView = itemView.findViewById(R.id.selectCoachHeaderTitle)
        private val selectCoachHeaderSubtitle: TextView = itemView.findViewById(R.id.selectCoachHeaderSubtitle)

        fun bind(item: SelectCoachItemType.HeaderItem) = with(item) {
            selectCoachHeaderTitle.text = title
            selectCoachHeaderSubtitle.text = subtitle
        }
    }

    internal class CoachItemViewHolder(
        itemView: View,
        private val coachItemClickListener: OnCoachItemClickListener,
        private val wantToDismiss: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val coachImage: ImageView = itemView.findViewById(R.id.selectCoachImage)

        /**
         * The click listener captures this item's coach and flag at bind time and is replaced on
         * each rebind, so a recycled view reports its current item.
         */
        fun bind(item: SelectCoachItemType.CoachItem) = with(item) {
            coachImage.setImageDrawable(
                ContextCompat.getDrawable(
                    coachImage.context,
                    coach.drawableRes
                )
            )
            coachImage.setOnClickListener {
                // The listener is told about every tap, including taps on disabled coaches, but
                // dismissal happens only for enabled ones.
                coachItemClickListener.onCoachClick(coach, isEnabled)
                if (isEnabled) {
                    wantToDismiss()
                }
            }
        }
    }

    internal class ChallengerItemViewHolder(
        itemView: View,
        private val coachItemClickListener: OnCoachItemClickListener,
        private val wantToDismiss: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val coachImage: ImageView = itemView.findViewById(R.id.selectCoachImage)

        fun bind(item: SelectCoachItemType.ChallengerItem) = with(item) {
            // Locked challengers show their disabled drawable instead of the normal one.
            coachImage.setImageDrawable(
                ContextCompat.getDrawable(
                    coachImage.context, if (isEnabled) {
                        challenger.drawableRes
                    } else {
                        challenger.disabledDrawableRes
                    }
                )
            )
            coachImage.setOnClickListener {
                // The locked title and text are passed along with the flag on every tap, and
                // dismissal again happens only for an enabled tile.
                coachItemClickListener.onChallengerClick(
                    challenger, isEnabled, lockedTitle,
                    lockedText
                )
                if (isEnabled) {
                    wantToDismiss()
                }
            }
        }
    }
}
