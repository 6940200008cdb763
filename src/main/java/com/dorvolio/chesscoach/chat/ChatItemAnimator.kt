package com.dorvolio.chesscoach.chat

import android.animation.Animator
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.R

/**
 * A [RecyclerView.ItemAnimator] responsible for animating ChatMessageItems in and out of screen.
 *
 * The RecyclerView will call animation methods based on: [animateAppearance], [animatePersistence] and
 * [animateDisappearance]
 * and [runPendingAnimations] will run those animations.
 */
class ChatItemAnimator(
    val context: Context,
    val allAnimationsFinishedCallback: () -> Unit,
) : RecyclerView.ItemAnimator() {
    /**
     * Both offsets are negative, so items enter from slightly above their slot and leave upward by
     * a larger distance.
     */
    private val disappearOffsetY = -context.resources.getDimension(R.dimen.margin_xxlarge)
    private val appearOffsetY = -context.resources.getDimension(R.dimen.margin_small)

    /**
     * Animations queued until [runPendingAnimations] starts them.
     */
    private val pending = ArrayList<AnimInfo>()

    /**
     * [ArrayList]s help us keep track of animations (add, disappearance) that are already been animating. They are
     * removed when these animations end and used to identify if other animations are running in order to notify
     * [allAnimationsFinishedCallback].
     */
    private val appearances = ArrayList<AnimInfo>()
    private val disappearances = ArrayList<AnimInfo>()

    /**
     * Cancelling fires onAnimationCancel and then onAnimationEnd, which removes the entry from
     * this list. Iterating a copy avoids changing the list while walking it, and the lock is
     * reentrant on the same thread.
     */
    private fun doEndAnimation(list: List<AnimInfo>, item: RecyclerView.ViewHolder) {
        synchronized(list) {
            list.toList().firstOrNull { lAnimInfo -> lAnimInfo.isRunning && lAnimInfo.holder === item }?.let {
                it.holder.itemView.animate().cancel()
            }
        }
    }

    private fun doEndAnimations(list: List<AnimInfo>) {
        synchronized(list) {
            list.toList().forEach { info ->
                if (info.isRunning) info.holder.itemView.animate().cancel()
            }
        }
    }

    /**
     * A queued animation is taken from the queue, started and cancelled at once, so it ends
     * through onAnimationEnd. Only the first match is removed.
     */
    private fun removeAnimationFrom(pending: MutableList<AnimInfo>, item: RecyclerView.ViewHolder) {
        synchronized(pending) {
            pending.toList().firstOrNull { it.holder === item }?.let {
                pending.remove(it)
                it.start()
                it.holder.itemView.animate().cancel()
            }
        }
    }

    /**
     * Returning true means dispatchAnimationFinished is called later, in onAnimationEnd.
     */
    override fun animateAppearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        // Set initial status for antimations
        viewHolder.itemView.apply {
            // The view starts hidden and offset so the animation started later in
            // runPendingAnimations has something to move from.
            alpha = 0f
            translationY = appearOffsetY
        }

        // Add the Add Animation info to the pending list:
        synchronized(pending) {
            pending.add(AnimInfo(viewHolder, AnimationType.APPEAR))
        }

        return true
    }

    /**
     * Moves and changes are "durable" items. There is no need to handle them separately so we return false here to let
     * the dispatchers finish instantly.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        // Both holders are released at once, and returning false means no animation runs.
        dispatchAnimationFinished(oldHolder)
        dispatchAnimationFinished(newHolder)
        return false
    }

    override fun animateDisappearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?,
    ): Boolean {
        synchronized(pending) {
            pending.add(AnimInfo(viewHolder, AnimationType.DISAPPEAR))
        }

        // The item is reported as started now, although its animation only begins in
        // runPendingAnimations.
        dispatchAnimationStarted(viewHolder)
        return true
    }

    /**
     * Moves and changes are "durable" items. There is no need to handle them separately so we return false here to let
     * the dispatchers finish instantly.
     */
    override fun animatePersistence(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    /**
     * Running animations end through their onAnimationEnd. A still-queued one is removed from
     * the queue and ended the same way.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        doEndAnimation(appearances, item)
        doEndAnimation(disappearances, item)
        removeAnimationFrom(pending, item)
    }

    override fun endAnimations() {
        runPendingAnimations()
        doEndAnimations(appearances)
        doEndAnimations(disappearances)
    }

    /**
     * Anything queued or still in flight counts as running.
     */
    override fun isRunning(): Boolean {
        val pendingEmpty: Boolean
        synchronized(pending) { pendingEmpty = pending.isEmpty() }

        val appearEmpty: Boolean
        synchronized(appearances) { appearEmpty = appearances.isEmpty() }

        val disappearEmpty: Boolean
        synchronized(disappearances) { disappearEmpty = disappearances.isEmpty() }

        return !pendingEmpty || !appearEmpty || !disappearEmpty
    }

    /**
     * The callback fires only when nothing is queued or in flight.
     */
    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        if (!isRunning) {
            allAnimationsFinishedCallback()
        }
    }

    /**
     * start() adds each entry to appearances or disappearances, so it still counts as running
     * after the queue is cleared.
     */
    override fun runPendingAnimations() {
        synchronized(pending) {
            pending.forEach { it.start() }
            pending.clear()
        }
    }

    /**
     * Tracks one animation for one holder and listens to its view's animator to clean up when it
     * ends.
     */
    inner class AnimInfo(
        val holder: RecyclerView.ViewHolder,
        private val animationType: AnimationType,
    ) : Animator.AnimatorListener {

        var isRunning: Boolean = false

        /**
         * A disappeared view is left transparent at offset zero. An appeared view is left fully
         * shown in place.
         */
        private fun resetViewHolderState() {
            when (animationType) {
                AnimationType.APPEAR -> holder.itemView.setChatItemNormalState()
                AnimationType.DISAPPEAR -> holder.itemView.apply {
                    translationY = 0f
                    alpha = 0f
                }
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * onAnimationEnd follows, and its reset overwrites these values.
         */
        override fun onAnimationCancel(animation: Animator) {
            when (animationType) {
                AnimationType.APPEAR -> holder.itemView.setChatItemNormalState()
                AnimationType.DISAPPEAR -> holder.itemView.apply {
                    translationY = disappearOffsetY
                    alpha = 0f
                }
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        /**
         * The entry is removed first so the isRunning check below no longer counts it.
         */
        override fun onAnimationEnd(animation: Animator) {
            when (animationType) {
                AnimationType.APPEAR -> synchronized(appearances) {
                    appearances.remove(this)
                }
                AnimationType.DISAPPEAR -> synchronized(disappearances) {
                    disappearances.remove(this)
                }
            }

            resetViewHolderState()
            // The view's animator persists across animations, so this entry's listener is cleared
            // to stop it receiving later callbacks.
            holder.itemView.animate().setListener(null)
            dispatchAnimationFinished(holder)
            if (!this@ChatItemAnimator.isRunning()) dispatchAnimationsFinished()
            isRunning = false
        }

        fun start() {
            holder.itemView.apply {
                when (animationType) {
                    AnimationType.APPEAR -> {
                        animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(addDuration)

                        synchronized(appearances) { appearances.add(this@AnimInfo) }
                    }
                    AnimationType.DISAPPEAR -> {
                        animate()
                            .translationY(disappearOffsetY)
                            .alpha(0f)
                            .setDuration(removeDuration)

                        synchronized(disappearances) { disappearances.add(this@AnimInfo) }
                    }
                }

                animate().setListener(this@AnimInfo)
                animate().start()
            }

            isRunning = true
        }
    }

    enum class AnimationType {
        APPEAR, DISAPPEAR
    }

    companion object {
        fun View.setChatItemNormalState() {
            translationY = 0f
            alpha = 1f
        }
    }

    /**
     * Both durations are 250 ms and are used by AnimInfo.start().
     */
    init {
        removeDuration = 250L
        addDuration = 250L
    }
}
