package com.dorvolio.chesscoach

import androidx.recyclerview.widget.n_2
import androidx.recyclerview.widget.o
import androidx.recyclerview.widget.p_2
import androidx.recyclerview.widget.q0_2
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.r_2

import java.util.Arrays
import java.util.Collections

import kotlin.reflect.KProperty

import qb.c_2

/**
 * Diffs [List] contents when updated and dispatches the changes to the adapter
 */
private class DiffingListPropertyDelegate<T : Any, ID>(
    initialValue: List<T>,
    private val getId: T.() -> ID
) : c_2<q0_2, List<T>> {

    /**
     * Holds the current list; replaced only after the diff below has been computed.
     */
    private var value: List<T> = initialValue

    @Suppress("MemberVisibilityCanBePrivate")
    override fun getValue(thisRef: q0_2, property: KProperty<*>): List<T> = value

    override fun setValue(thisRef: q0_2, property: KProperty<*>, value: List<T>) {
        // Equal lists skip the diff entirely, so the adapter gets no notification.
        if (this.value != value) {
            val oldState = ListDiffUtilCallback(this.value, value, getId)
            val oldListSize = oldState.getOldListSize()
            val newListSize = oldState.getNewListSize()
            val diagonals = ArrayList<q_2>()
            val stack = ArrayList<p_2>()
            val initialRange = p_2()
            initialRange.a = 0
            initialRange.b = oldListSize
            initialRange.c = 0
            initialRange.d = newListSize
            stack.add(initialRange)
            // Diagonal k is stored at index max + k, so k spans -max until max. Example: old 3,
            // new 5 gives max 2 + 8 = 10 and arrays of 20.
            val max = Math.abs(oldListSize - newListSize) + (oldListSize + newListSize)
            val arraySize = max * 2
            val forward = IntArray(arraySize)
            val backward = IntArray(arraySize)
            val rangePool = ArrayList<p_2>()
            while (stack.isNotEmpty()) {
                val range = stack.removeAt(stack.size - 1)
                val oldStart = range.a
                val oldEnd = range.b
                val newStart = range.c
                val newEnd = range.d
                val oldSize = oldEnd - oldStart
                val newSize = newEnd - newStart
                // Myers diff: look for the middle snake of the current range
                val snake: q_2? = run findSnake@{
                    // If either side of the range is empty there is no snake; the range goes back
                    // to the pool without being split.
                    if (oldSize >= 1 && newSize >= 1) {
                        val delta = oldSize - newSize
                        // Rounds up: old 3 and new 4 give maxD 4, the most edit steps either pass
                        // needs to meet the other.
                        val maxD = (oldSize + newSize + 1) / 2
                        // Only the window this range can touch is reset. Backward diagonals are
                        // centred on delta, so that window is shifted by delta and starts at
                        // oldSize.
                        val fillStart = max - maxD - 1
                        val fillEnd = max + maxD + 1
                        Arrays.fill(forward, fillStart, fillEnd, 0)
                        Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldSize)
                        // Odd delta means the paths can only overlap after a forward step, even
                        // delta after a backward step.
                        val checkInForward = delta % 2 != 0
                        for (d in 0..maxD) {
                            val minK = -d
                            // forward pass
                            for (k in minK..d step 2) {
                                var x: Int
                                val removal: Boolean
                                // k == -d can only come down from k + 1 (an insertion) and k == d
                                // only right from k - 1 (a removal). Otherwise take the neighbour
                                // that reached further.
                                if (k != minK) {
                                    if (k != d) {
                                        if (forward[max + k - 1] < forward[max + k + 1]) {
                                            x = forward[max + k + 1]
                                            removal = false
                                        } else {
                                            x = forward[max + k - 1] + 1
                                            removal = true
                                        }
                                    } else {
                                        x = forward[max + k - 1] + 1
                                        removal = true
                                    }
                                } else {
                                    x = forward[max + k + 1]
                                    removal = false
                                }
                                // On diagonal k, y is always x - k.
                                var y = x - k
                                while (x < oldSize && y < newSize &&
                                    oldState.areItemsTheSame(oldStart + x, newStart + y)
                                ) {
                                    x++
                                    y++
                                }
                                val index = max + k
                                forward[index] = x
                                // Only diagonals the backward pass has already reached at step d -
                                // 1 can overlap.
                                if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1) {
                                    val backwardX = backward[index]
                                    if (x >= backwardX) {
                                        val found = q_2()
                                        found.a = backwardX
                                        found.b = backwardX - k
                                        found.c = x - backwardX
                                        found.d = removal
                                        found.e = false
                                        return@findSnake found
                                    }
                                }
                            }
                            // backward pass
                            for (k in minK..d step 2) {
                                val backwardK = k + delta
                                var x: Int
                                val removal: Boolean
                                // Mirror of the forward pass, with diagonals offset by delta and x
                                // decreasing.
                                if (backwardK != d + delta) {
                                    if (backwardK != minK + delta) {
                                        if (backward[max + backwardK - 1] < backward[max + backwardK + 1]) {
                                            x = backward[max + backwardK - 1]
                                            removal = false
                                        } else {
                                            x = backward[max + backwardK + 1] - 1
                                            removal = true
                                        }
                                    } else {
                                        x = backward[max + backwardK + 1] - 1
                                        removal = true
                                    }
                                } else {
                                    x = backward[max + backwardK - 1]
                                    removal = false
                                }
                                var y = x - backwardK
                                while (x > 0 && y > 0 &&
                                    oldState.areItemsTheSame(oldStart + x - 1, newStart + y - 1)
                                ) {
                                    x--
                                    y--
                                }
                                val index = max + backwardK
                                backward[index] = x
                                if (!checkInForward && backwardK >= minK && backwardK <= d) {
                                    val forwardX = forward[index]
                                    if (forwardX >= x) {
                                        val found = q_2()
                                        found.a = x
                                        found.b = x - backwardK
                                        found.c = forwardX - x
                                        found.d = removal
                                        found.e = true
                                        return@findSnake found
                                    }
                                }
                            }
                        }
                        // Reached only if no overlap is found within maxD steps, which happens
                        // when areItemsTheSame answers inconsistently during the diff.
                        throw IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.")
                    }
                    null
                }
                if (snake != null) {
                    // A zero-length snake still splits the range but adds no diagonal.
                    if (snake.c > 0) {
                        diagonals.add(snake)
                    }
                    // Snake coordinates are relative to the range; this makes them absolute.
                    snake.a += range.a
                    snake.b += range.c
                    // Reuses a range left by an empty split instead of allocating a new one.
                    val left = if (rangePool.isEmpty()) p_2() else rangePool.removeAt(rangePool.size - 1)
                    left.a = range.a
                    left.c = range.c
                    // In a forward snake, the removal or insertion step comes just before the
                    // snake, so the left part stops one short on that axis.
                    if (snake.e) {
                        left.b = snake.a
                        left.d = snake.b
                    } else if (snake.d) {
                        left.b = snake.a - 1
                        left.d = snake.b
                    } else {
                        left.b = snake.a
                        left.d = snake.b - 1
                    }
                    // The left part is pushed first, so the right part is popped next. The popped
                    // range object itself is reused as the right part.
                    stack.add(left)
                    // In a backward snake the edit step comes after it, so the right part skips
                    // one item on that axis.
                    if (snake.e) {
                        if (snake.d) {
                            range.a = snake.a + snake.c + 1
                            range.c = snake.b + snake.c
                        } else {
                            range.a = snake.a + snake.c
                            range.c = snake.b + snake.c + 1
                        }
                    } else {
                        range.a = snake.a + snake.c
                        range.c = snake.b + snake.c
                    }
                    stack.add(range)
                } else {
                    rangePool.add(range)
                }
            }
            Collections.sort(diagonals, r_2.a)
            val result = n_2(oldState, diagonals, forward, backward)
            // Assigned before dispatching, so adapter callbacks that read the property see the new
            // list.
            this.value = value
            val adapterCallback = androidx.recyclerview.widget.c_2(thisRef)
            val batchingCallback = androidx.recyclerview.widget.d_2(adapterCallback)
            val postponedUpdates = ArrayList<o>()
            // The walk starts from these positions. Each gap between one diagonal's end and the
            // start of the diagonal visited before it is a run of removals (old) or insertions
            // (new).
            var currentOld = result.e
            var currentNew = result.f
            // Walk the diagonals backwards and dispatch removals, insertions, moves and changes
            for (diagonalIndex in diagonals.size - 1 downTo 0) {
                val diagonal = diagonals[diagonalIndex]
                val size = diagonal.c
                val endX = diagonal.a + size
                val endY = diagonal.b + size
                val detectMoves = result.g
                val callback = result.d
                if (endX < currentOld) {
                    val count = currentOld - endX
                    if (!detectMoves) {
                        batchingCallback.e(endX, count)
                    } else {
                        // Highest position first, so a removal never shifts the positions still to
                        // be handled.
                        for (offset in count - 1 downTo 0) {
                            val position = endX + offset
                            // Here forward is read as a status per old position: the low 5 bits
                            // are a flag and the bits above hold the matching position in the
                            // other list.
                            val status = forward[position]
                            val flag = status and 0x1f
                            if (flag != 0) {
                                if (flag != 4 && flag != 8) {
                                    if (flag != 16) {
                                        throw IllegalStateException(
                                            a8.e_2.q(position, "unknown flag for pos ", " ")
                                                .append(java.lang.Long.toBinaryString(flag.toLong())).toString()
                                        )
                                    }
                                    // The move target has not been visited yet; it is recorded and
                                    // resolved when the insertion side is reached.
                                    postponedUpdates.add(o(position, position, true))
                                } else {
                                    val newPosition = status shr 5
                                    val update = n_2.b(newPosition, postponedUpdates, false)
                                    batchingCallback.d(position, update.b - 1)
                                    // Flag 4 is a move with changed content, flag 8 a move only.
                                    if (flag == 4) {
                                        batchingCallback.b(update.b - 1, 1, callback.getChangePayload(position, newPosition))
                                    }
                                }
                            } else {
                                batchingCallback.e(position, 1)
                                for (update in postponedUpdates) {
                                    // Each plain removal shifts every pending position down by
                                    // one.
                                    update.b--
                                }
                            }
                        }
                    }
                }
                if (endY < currentNew) {
                    val count = currentNew - endY
                    if (!detectMoves) {
                        // Insertions go at endX, the old-list position of the gap, because
                        // everything after it is already in its new state.
                        batchingCallback.c(endX, count)
                    } else {
                        for (offset in count - 1 downTo 0) {
                            val position = endY + offset
                            val status = result.c[position]
                            val flag = status and 0x1f
                            if (flag != 0) {
                                if (flag != 4 && flag != 8) {
                                    if (flag != 16) {
                                        throw IllegalStateException(
                                            a8.e_2.q(position, "unknown flag for pos ", " ")
                                                .append(java.lang.Long.toBinaryString(flag.toLong())).toString()
                                        )
                                    }
                                    postponedUpdates.add(o(position, endX, false))
                                } else {
                                    val oldPosition = status shr 5
                                    batchingCallback.d(n_2.b(oldPosition, postponedUpdates, true).b, endX)
                                    if (flag == 4) {
                                        batchingCallback.b(endX, 1, callback.getChangePayload(oldPosition, position))
                                    }
                                }
                            } else {
                                batchingCallback.c(endX, 1)
                                for (update in postponedUpdates) {
                                    // Each plain insertion shifts every pending position up by
                                    // one.
                                    update.b++
                                }
                            }
                        }
                    }
                }
                for (offset in size - 1 downTo 0) {
                    val oldPosition = diagonal.a + offset
                    // Flag 2 on a matched item means same item, changed content.
                    if ((forward[oldPosition] and 0x1f) == 2) {
                        batchingCallback.b(oldPosition, 1, callback.getChangePayload(oldPosition, diagonal.b + offset))
                    }
                }
                // The next, earlier diagonal ends where this one starts.
                currentOld = diagonal.a
                currentNew = diagonal.b
            }
            batchingCallback.a()
        }
    }
}
