package com.dorvolio.chessboard.vm;

public final class R {
  private R() {
  }
}
