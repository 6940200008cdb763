@file:JvmName("DiffingListKt")

package com.dorvolio.chesscoach

import qb.c_2

fun <T, ID> diffingList(
    initialValue: List<T>,
    getId: (element: T) -> ID
): c_2 {
    return DiffingListPropertyDelegate(initialValue, getId)
}
