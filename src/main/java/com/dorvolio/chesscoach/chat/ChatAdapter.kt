/*
 * Feeds a RecyclerView with chat elements, mapping each of the four element kinds to its own view
 * holder and layout. Link, option and translation-error clicks are forwarded to the callbacks
 * given at construction. Assigning elements hands the new list to diffingList, keyed by element
 * id. Holders join per-kind lists when attached and leave them when detached, so the wiggle calls
 * reach only views that are currently attached.
 */
package com.dorvolio.chesscoach.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.ChatElement.CoachMessage
import com.dorvolio.chesscoach.ChatElement.PlayerOption
import com.dorvolio.chesscoach.ChatElement.TranslationErrorMessage
import com.dorvolio.chesscoach.ChatElement.TranslationErrorOption
import com.dorvolio.chesscoach.DrWolfLink
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.TranslationErrorChoice
import com.dorvolio.chesscoach.diffingList
import com.dorvolio.chesscoach.helpers.inflate

class ChatAdapter(
	private val onActionButtonClick: (PlayerOption) -> Unit,
	private val onLinkClick: (DrWolfLink) -> Unit,
	private val onTranslationErrorActionClick: (TranslationErrorChoice) -> Unit,
	private val gameScreenMode: GameScreenMode,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Replace the whole list to change content. The id selector given to diffingList identifies
	 * the same element across old and new lists.
	 */
	var elements: List<ChatElement> by diffingList(emptyList(), ChatElement::id)

	/**
	 * Per-kind lists of holders currently attached to the window. Only these are wiggled.
	 */
	private val activePlayerOptions = ArrayList<PlayerOptionViewHolder>()
	private val messages = ArrayList<CoachMessageViewHolder>()
	private val translationErrorMessages = ArrayList<TranslationErrorMessageViewHolder>()
	private val translationErrorOptions = ArrayList<TranslationErrorOptionViewHolder>()

	override fun getItemCount() = elements.size

	/**
	 * Returns the element's id, the same key used for diffing.
	 */
	override fun getItemId(position: Int) = elements[position].id

	override fun getItemViewType(position: Int): Int = when (elements[position]) {
		is CoachMessage -> CoachMessageViewHolder.VIEW_TYPE
		is PlayerOption -> PlayerOptionViewHolder.VIEW_TYPE
		is TranslationErrorMessage -> TranslationErrorMessageViewHolder.VIEW_TYPE
		is TranslationErrorOption -> TranslationErrorOptionViewHolder.VIEW_TYPE
	}

	/**
	 * The casts rely on onCreateViewHolder pairing each view type with its holder class. If they
	 * are out of step, the cast throws.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is CoachMessageViewHolder -> holder.bind(elements[position] as CoachMessage)
			is PlayerOptionViewHolder -> holder.bind(elements[position] as PlayerOption)
			is TranslationErrorMessageViewHolder -> holder.bind(elements[position] as TranslationErrorMessage)
			is TranslationErrorOptionViewHolder -> holder.bind(elements[position] as TranslationErrorOption)
			else -> error("Unexpected type of view holder: $holder")
		}
	}

	/**
	 * Both message holders inflate chat_message and both option holders inflate player_option. The
	 * lambdas forward clicks to the adapter's constructor callbacks.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			CoachMessageViewHolder.VIEW_TYPE -> CoachMessageViewHolder(
				gameScreenMode = gameScreenMode,
				root = parent.inflate(R.layout.chat_message),
				onLinkClick = { onLinkClick(it) },
			)
			PlayerOptionViewHolder.VIEW_TYPE -> PlayerOptionViewHolder(
				root = parent.inflate(R.layout.player_option),
				onActionButtonClick = { onActionButtonClick(it) },
			)
			TranslationErrorMessageViewHolder.VIEW_TYPE -> TranslationErrorMessageViewHolder(
				gameScreenMode = gameScreenMode,
				root = parent.inflate(R.layout.chat_message),
				onLinkClick = { onLinkClick(it) },
			)
			TranslationErrorOptionViewHolder.VIEW_TYPE -> TranslationErrorOptionViewHolder(
				root = parent.inflate(R.layout.player_option),
				onErrorActionButtonClick = { onTranslationErrorActionClick(it) },
			)
			else -> error("Unknown view type: $viewType")
		}
	}

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		// Every time a holder is attached, its item view is put back into the normal chat-item
		// state before the holder is tracked.
		with(ChatItemAnimator) { holder.itemView.setChatItemNormalState() }
		when (holder) {
			is PlayerOptionViewHolder -> {
				activePlayerOptions += holder
			}
			is CoachMessageViewHolder -> {
				messages += holder
			}
			is TranslationErrorMessageViewHolder -> {
				translationErrorMessages += holder
			}
			is TranslationErrorOptionViewHolder -> {
				translationErrorOptions += holder
			}
		}
	}

	/**
	 * Mirrors attach. Removal drops the first equal entry, and a holder that is not in the list is
	 * ignored.
	 */
	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		when (holder) {
			is PlayerOptionViewHolder -> {
				activePlayerOptions -= holder
			}
			is CoachMessageViewHolder -> {
				messages -= holder
			}
			is TranslationErrorMessageViewHolder -> {
				translationErrorMessages -= holder
			}
			is TranslationErrorOptionViewHolder -> {
				translationErrorOptions -= holder
			}
		}
	}

	fun wiggleChatMessage(id: Long) {
		messages.forEach {
			// Matches on originalId, not id, so every attached message sharing that original id
			// wiggles. A null element never matches.
			if (it.element?.originalId == id) {
				it.wiggleMessageView()
			}
		}
	}

	/**
	 * Wiggles the attached holders of both the normal and the translation-error options.
	 */
	fun wigglePlayerOptions() {
		activePlayerOptions.forEach { option ->
			option.wiggleMessageView()
		}
		translationErrorOptions.forEach { option ->
			option.wiggleMessageView()
		}
	}
}
