/*
 * Gathers small static helpers that stand in for repeated inline expressions: a unit-code to
 * byte-count lookup, integer arithmetic, string building on new or caller-owned builders, reading
 * a Parcel into a list, logging, and sums that add caller-supplied integers to a value some
 * outside static method computes from a tag. The helpers keep no state, so their results depend
 * only on their arguments.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.internal.firebase_auth_api.zzagi
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzki
import com.google.android.gms.internal.play_billing.zzep
import com.google.android.recaptcha.internal.zzfk
import com.google.crypto.tink.shaded.protobuf.m_2
import com.google.protobuf.r_2
import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.LogLevel

import h9.j_2

import java.util.ArrayList
import java.util.Arrays

import kotlin.jvm.internal.h0_2

object CodingHelpers {
    // Unit codes 1..5 run from terabytes down to single bytes; any other code throws.
    @JvmStatic
    fun bytesForUnitIndex(i: Int): Long = when (i) {
        // Each code is 1024 times the next one: code 4 gives 1_024, and code 3 gives 1_024 × 1_024
        // = 1_048_576. A bad code surfaces as NullPointerException, not as an argument error.
        1 -> 1_099_511_627_776L
        2 -> 1_073_741_824L
        3 -> 1_048_576L
        4 -> 1_024L
        5 -> 1L
        else -> throw NullPointerException()
    }

    /**
     * Integer division truncates before doubling, so total=7 and d=2 give 3, then 3+3+plus =
     * 6+plus. A d of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun halfQuotientDoubledPlus(total: Int, d: Int, plus: Int): Int = (total / d).let { it + it + plus }

    /**
     * This and the other size helpers below only add their extras to what the named static method
     * returns for tag, and Int addition wraps silently on overflow.
     */
    @JvmStatic
    fun computeSizeWithTagAndLength(tag: Int, a: Int, b: Int, c: Int): Int = zzki.zzx(tag) + a + b + c

    /**
     * The creator reads from the parcel's current position. pos is plain arithmetic here and does
     * not move the parcel.
     */
    @JvmStatic
    fun addParcelableAndAdvance(creator: Parcelable.Creator<*>, parcel: Parcel, out: ArrayList<Any?>, pos: Int, step: Int): Int {
        out.add(creator.createFromParcel(parcel))
        return pos + step
    }

    /**
     * zzh.zzh runs on the key's name, index and list before the read. itemIndex is separate from
     * index, and an itemIndex outside the list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromListChecked(key: zzbl, index: Int, list: List<Any?>, itemIndex: Int): Any? {
        zzh.zzh(key.name, index, list)
        return list[itemIndex]
    }

    /**
     * Output order differs from argument order: ('!', "ab", "cd") yields "abcd!".
     */
    @JvmStatic
    fun concatWithTrailingChar(c: Char, prefix: String, mid: String): String = StringBuilder(prefix).append(mid).append(c).toString()

    @JvmStatic
    fun concatWithIntInMiddle(num: Int, prefix: String, suffix: String): String = StringBuilder(prefix).append(num).append(suffix).toString()

    /**
     * Mutates the passed builder and returns its whole contents, not just the name. The other
     * builder-taking helpers do the same.
     */
    @JvmStatic
    fun appendLogLevelName(level: LogLevel, sb: StringBuilder): String = sb.append(level.name).toString()

    @JvmStatic
    fun concatFourStrings(prefix: String, a: String, b: String, c: String): String = StringBuilder(prefix).append(a).append(b).append(c).toString()

    @JvmStatic
    fun appendBooleanAndString(sb: StringBuilder, flag: Boolean, str: String): String {
        sb.append(flag)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun appendKotlinClassName(kc: h0_2, kClass: Class<*>, sb: StringBuilder): String {
        sb.append(kc.getOrCreateKotlinClass(kClass))
        return sb.toString()
    }

    /**
     * Only the first used entries are formatted. If used exceeds args.size, copyOf pads with
     * nulls, which print as "null". String.format uses the default locale.
     */
    @JvmStatic
    fun appendFormattedArgs(args: Array<Any?>, used: Int, format: String, sb: StringBuilder): String {
        sb.append(String.format(format, *Arrays.copyOf(args, used)))
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderWithThreeStrings(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

    /**
     * The builder's text, level name included, becomes handler.d's first argument and msg its
     * second. sb keeps the appended name afterward.
     */
    @JvmStatic
    fun logWithLevelName(level: LogLevel, sb: StringBuilder, handler: LogHandler, msg: String) {
        sb.append(level.name)
        handler.d(sb.toString(), msg)
    }

    @JvmStatic
    fun setValueAndValidate(field: j_2, a: b9.e_2, b: b9.e_2) {
        a.k(field.b())
        d9.h_2.c(b)
    }

    @JvmStatic
    fun computeFixedSizeWithTag(tag: Int, size: Int, extra: Int): Int = zzagi.zzA(tag) + size + extra

    @JvmStatic
    fun computeSizeZzyWithTwoExtras(tag: Int, a: Int, b: Int, c: Int): Int = zzfk.zzy(tag) + a + b + c

    @JvmStatic
    fun computeSizeWithOneExtra(tag: Int, a: Int, b: Int): Int = zzki.zzx(tag) + a + b

    @JvmStatic
    fun computeSizeMWithExtras(tag: Int, a: Int, b: Int, c: Int): Int = m_2.O(tag) + a + b + c

    @JvmStatic
    fun computeSizeZzCWithExtras(tag: Int, a: Int, b: Int): Int = zzep.zzC(tag) + a + b

    @JvmStatic
    fun computeSizeRWithExtras(tag: Int, a: Int, b: Int, c: Int): Int = r_2.H(tag) + a + b + c

    @JvmStatic
    fun computeSizeZzyWithExtras(tag: Int, a: Int, b: Int): Int = zzfk.zzy(tag) + a + b

    @JvmStatic
    fun computeSizeNWithExtras(tag: Int, a: Int, b: Int): Int = m_2.N(tag) + a + b

    @JvmStatic
    fun computeSizeGWithExtras(tag: Int, a: Int, b: Int): Int = r_2.G(tag) + a + b
}
