package com.dorvolio.chessboard.vm.history
