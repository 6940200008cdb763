/*
 * Shows a game's progress items as animated tiles in two side-by-side slots, or in one slot when
 * the view is too narrow. start copies the items into a queue, adds both slots and posts
 * startAnimations, which sizes the slots and starts process on the left slot and, with more than
 * one item and enough room, later on the right. Each process call takes the next queued item,
 * fades its tile in and counts its points up. While enough items remain, it fades the tile out and
 * calls itself for the same slot, so both slots drain one shared queue.
 */
package com.dorvolio.chesscoach.popups

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorvolio.chesscoach.GameProgressItem
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.helpers.inflate
import com.dorvolio.chesscoach.lessons.LessonItemTile
import com.dorvolio.chesscoach.lessons.LessonsItemViewHolder
import com.dorvolio.chesscoach.sequentialAnimations

class GameEndProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Parcelable holder for the popup, written as an int flag (0 for null, 1 for present) followed
     * by the popup's own parcel data when present.
     */
    data class State(val gameEndPopup: PopupState.GameEndPopup?) : Parcelable {
        /**
         * Reads the flag before the popup, in the same order writeToParcel writes them; changing
         * one order without the other misreads the parcel.
         */
        constructor(parcel: Parcel) : this(
            gameEndPopup = if (parcel.readInt() == 0) null else PopupState.GameEndPopup.CREATOR.createFromParcel(parcel),
        )

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            when (gameEndPopup) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    gameEndPopup.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) = State(parcel)
            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 500L

        /**
         * Called from post, so layout is repeated with the measured width. The left slot starts at
         * 500 ms and the right at 2000 ms, after the left tile has faded in and counted its
         * points. progressItems is the caller's unconsumed list, used only for its size.
         */
        private fun startAnimations(
            view: GameEndProgressView,
            masteredLocalizedText: String,
            progressItems: List<GameProgressItem>
        ) {
            view.layout()
            view.process(view.leftView, ANIMATION_DURATION, true, masteredLocalizedText)
            if (progressItems.size > 1 && view.gotSpaceForTwoItems) {
                view.process(view.rightView, 4 * ANIMATION_DURATION, false, masteredLocalizedText)
                view.rightView.visibility = VISIBLE
            } else {
                view.rightView.visibility = GONE
            }
        }
    }

    private val leftView = FrameLayout(context)
    private val rightView = FrameLayout(context)

    internal var progressItems: MutableList<GameProgressItem> = mutableListOf()

    private var gotSpaceForTwoItems: Boolean = false

    private fun layout() {
        // Half the width less one pixel, capped at tile_max_width; two tiles fit only above
        // tile_min_width. With width 1000, max 400 and min 300, both tiles are 400 wide; with
        // width 500 the half is 249, so one tile spans all 500. Unmeasured width 0 gives -1 and a
        // zero-width single tile.
        val maxWidth = (width / 2 - 1).coerceAtMost(context.resources.getDimension(R.dimen.tile_max_width).toInt())
        gotSpaceForTwoItems = maxWidth > context.resources.getDimension(R.dimen.tile_min_width)
        val itemWidth = if (gotSpaceForTwoItems) maxWidth else width
        val params = LayoutParams(itemWidth, context.resources.getDimension(R.dimen.tile_height).toInt())
        leftView.layoutParams = params
        rightView.layoutParams = params
    }

    internal fun process(parentView: ViewGroup, initialDelay: Long, isLeft: Boolean, masteredLocalizedText: String) {
        // Both slots remove from this shared queue, so which item a slot gets depends on timing;
        // an empty queue ends this slot's chain without adding a tile.
        val currentItem = if (progressItems.isEmpty()) null else progressItems.removeFirst()
        if (currentItem == null) return

        val itemTile = parentView.inflate(R.layout.item_tile) as LessonItemTile
        // Starts invisible so the first animator can fade it in, and fills the slot sized by
        // layout.
        itemTile.alpha = 0f
        itemTile.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        itemTile.requestLayout()

        parentView.addView(itemTile)

        val lessonsItemViewHolder = LessonsItemViewHolder(itemTile).apply {
            bind(currentItem, masteredLocalizedText)
        }

        val animator = sequentialAnimations {
            yield(ObjectAnimator.ofFloat(itemTile, View.ALPHA, 0f, 1f).apply {
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()
            })
            yield(lessonsItemViewHolder.animatePointsTo(currentItem.pointsAfterGame, ANIMATION_DURATION))
            // Checked once, when the sequence is built. A fade-out and the next item are added
            // only while items remain queued for this slot (at least two when both tiles show,
            // at least one with a single tile), so the last tile shown stays on screen.
            if (progressItems.size > (if (gotSpaceForTwoItems) 1 else 0)) {
                yield(ObjectAnimator.ofFloat(itemTile, View.ALPHA, 1f, 0f).apply {
                    duration = ANIMATION_DURATION
                    startDelay = 2 * ANIMATION_DURATION
                    interpolator = LinearInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        // Frees the slot before filling it with the next queued item at no delay;
                        // Android also calls this after a cancel.
                        override fun onAnimationEnd(animation: Animator) {
                            parentView.removeView(itemTile)
                            process(parentView, 0, isLeft, masteredLocalizedText)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                })
            }
        }

        animator.startDelay = initialDelay
        animator.start()
    }

    /**
     * Meant to be called once, since the slots would already have a parent on a second addView.
     * The copy keeps removals off the caller's list, and layout runs again inside post once a
     * layout pass can have happened.
     */
    fun start(progressItems: List<GameProgressItem>, masteredLocalizedText: String) {
        addView(leftView)
        addView(rightView)

        this.progressItems = progressItems.toMutableList()
        layout()

        post {
            startAnimations(this, masteredLocalizedText, progressItems)
        }
    }
}
