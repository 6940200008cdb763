/*
 * Top-level helpers that apply a visibility code to a View, map small integer codes, combine hash
 * values, build strings, write a list's size to a Parcel, create a reflective mutable property and
 * check for null. The functions share no state and need no call order. Helpers that take a
 * StringBuilder append to it in place and return its whole contents.
 */
package app.ui

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.j_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.q_2
import kotlin.reflect.KMutableProperty1
import state.VisibilityState

// Ordinal 0 removes the view from its parent; 1, 2 and 3 make it visible, gone or invisible
fun View.applyVisibility(visibility: Int) {
    // The when has no else branch, so an ordinal outside 0 to 3 leaves the view unchanged.
    when (VisibilityState.ordinal(visibility)) {
        0 -> {
            // For ordinal 0, a view whose parent is null or not a ViewGroup is left where it is.
            val parent = parent as? ViewGroup
            if (parent != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    this.toString()
                    parent.toString()
                }
                parent.removeView(this)
            }
        }

        1 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                this.toString()
            }
            this.visibility = View.VISIBLE
        }

        2 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                this.toString()
            }
            this.visibility = View.GONE
        }

        3 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                this.toString()
            }
            this.visibility = View.INVISIBLE
        }
    }
}

const val DEFAULT_FLAG: Int = 1

/**
 * Only 3, 4 and 6 count as final; every other value, including 5, gives false.
 */
fun isFinalState(state: Int): Boolean = when (state) {
    3, 4, 6 -> true
    else -> false
}

// Maps 1 to 1 and 2 to -1; any other value is not expected
fun toDirection(direction: Int): Int = when (direction) {
    1 -> 1
    2 -> -1
    else -> throw NullPointerException()
}

fun combineHash3(first: Int, second: Int, third: Int): Int =
    j_2.y(first) + second + third

fun combineHash4(first: Int, second: Int, third: Int, fourth: Int): Int =
    j_2.z(first) + second + third + fourth

/**
 * Adds the list's hash to the seed, then multiplies by the prime: seed 1, list hash 30, prime 31
 * gives (1 + 30) * 31 = 961. Overflow wraps silently.
 */
fun hashList(initialHash: Int, initialPrimeNumber: Int, lst: List<*>): Int =
    (initialHash + lst.hashCode()) * initialPrimeNumber

// String concat helpers
fun concat1(capacity: Int, string: String, expression: String): String {
    // Capacity only presizes the builder; the result is always string followed by expression.
    val result = StringBuilder(capacity).append(string).append(expression).toString()
    return result
}

fun appendLong(value: Long, prefix: String): String = StringBuilder(prefix).append(value).toString()

fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String {
    // The caller's builder is changed in place, so later use of it sees the appended label.
    builder.append(recyclerView.exceptionLabel())
    return builder.toString()
}

fun appendClassName(clazz: Class<*>, builder: StringBuilder): String {
    builder.append(clazz.canonicalName)
    return builder.toString()
}

/**
 * Output order is prefix, i, string, j: ("x", 1, 2, "-") gives "x1-2".
 */
fun concatInts(prefix: String, i: Int, j: Int, string: String): String =
    StringBuilder(prefix).append(i).append(string).append(j).toString()

fun concatFragment(prefix: String, fragment: Fragment, string: String): String =
    StringBuilder(prefix).append(fragment).append(string).toString()

fun concat(prefix: String, string: String): String = StringBuilder(prefix).append(string).toString()

fun appendTwo(builder: StringBuilder, string1: String, string2: String): String {
    builder.append(string1)
    builder.append(string2)
    return builder.toString()
}

fun appendThree(builder: StringBuilder, string1: String, string2: String, string3: String): String {
    builder.append(string1)
    builder.append(string2)
    builder.append(string3)
    return builder.toString()
}

fun appendBoolChar(builder: StringBuilder, value: Boolean, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

fun buildStringBuilder(value: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

/**
 * Output order is prefix, string1, string2, value, suffix: (7, "a", "b", "c", "d") gives "abc7d".
 */
fun buildStringBuilder(
    value: Int,
    prefix: String,
    string1: String,
    string2: String,
    suffix: String
): StringBuilder = StringBuilder(prefix).append(string1).append(string2).append(value).append(suffix)

// Parcel helpers
fun writeSizeAndIterate(list: List<*>, out: Parcel): Iterator<*> {
    // Only the size is written here; the caller must write each element from the returned
    // iterator, so a reader can read the size and then that many items.
    out.writeInt(list.size)
    return list.iterator()
}

fun createMutableProperty(
    fieldHost: Class<*>,
    fieldName: String,
    fieldReturnSignature: String,
    factory: ReflectionFactory
): KMutableProperty1<*, *> =
    factory.mutableProperty1(
        q_2(
            fieldHost,
            fieldName,
            fieldReturnSignature
        )
    )

fun Any?.checkIsNull() {
    // Returns normally only for a null receiver.
    if (this != null) throw ClassCastException()
}

inline fun Any?.isNotNull(): Boolean {
    return this != null
}

/**
 * Multiplies before dividing, and integer division truncates: 10.scaleWithOffset(3, 4, 1) computes
 * 30 / 4 = 7, then 7 + 1 = 8. The product can overflow before the division.
 */
fun Int.scaleWithOffset(position: Int, divisor: Int, constant: Int): Int =
    this * position / divisor + constant
