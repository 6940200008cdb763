package com.dorvolio.chessboard.vm.variants.custom

import com.dorvolio.chessboard.variants.custom.CustomPosition
import com.dorvolio.chessboard.vm.CBViewModel
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider

/**
 * A view model for displaying and interacting with custom boards.
 */
class CBSetCustomPositionViewModel(
    startingPosition: CustomPosition,
    @CBViewModel.StartingFlipBoard startingFlipBoard: Boolean,
    coroutineContextProv: CoroutineContextProvider,
) : CBCustomPositionBaseViewModel(
    startingPosition = startingPosition,
    startingFlipBoard = startingFlipBoard,
    coroutineContextProv = coroutineContextProv,
)
