package com.dorvolio.chessboard.view;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fillWidth=0x7f0301d0;

    public static final int isLandscape=0x7f030235;

    private attr() {}
  }

  public static final class color {
    public static final int analysis_arrow=0x7f05001c;

    public static final int black=0x7f050024;

    public static final int chessboard_background_analysis_overlay=0x7f050048;

    public static final int chessboard_fallback_black_square_bg=0x7f050049;

    public static final int chessboard_fallback_white_square_bg=0x7f05004a;

    public static final int coordinate_green_default_dark=0x7f05005a;

    public static final int coordinate_green_default_light=0x7f05005b;

    public static final int green_90=0x7f050092;

    public static final int highlight_green_correct=0x7f050094;

    public static final int highlight_green_default=0x7f050095;

    public static final int highlight_hint_default=0x7f050096;

    public static final int highlight_red_default=0x7f050097;

    public static final int highlight_red_incorrect=0x7f050098;

    public static final int key_square_green=0x7f05009d;

    public static final int move_classification_shadow=0x7f0502e2;

    public static final int move_hint_arrow=0x7f0502e3;

    public static final int move_to_indicator_color=0x7f0502e4;

    public static final int moves_history_regular_bg=0x7f0502e5;

    public static final int moves_history_regular_fg=0x7f0502e6;

    public static final int moves_history_selected_bg=0x7f0502e7;

    public static final int moves_history_selected_fg=0x7f0502e8;

    public static final int path_points_easy_border=0x7f050326;

    public static final int path_points_easy_center=0x7f050327;

    public static final int path_points_green_highlight=0x7f050328;

    public static final int path_points_green_shadow=0x7f050329;

    public static final int path_points_hard_border=0x7f05032a;

    public static final int path_points_hard_center=0x7f05032b;

    public static final int path_points_speed_border=0x7f05032c;

    public static final int path_points_speed_center=0x7f05032d;

    public static final int path_points_streak_center_2=0x7f05032e;

    public static final int path_points_streak_center_3_5=0x7f05032f;

    public static final int path_points_streak_center_6_8=0x7f050330;

    public static final int path_points_streak_center_9_plus=0x7f050331;

    public static final int path_points_streak_glow_6_8=0x7f050332;

    public static final int path_points_streak_glow_9_plus=0x7f050333;

    public static final int path_points_text_green=0x7f050334;

    public static final int path_points_text_orange=0x7f050335;

    public static final int path_points_text_white=0x7f050336;

    public static final int path_points_x_hard_border=0x7f050337;

    public static final int path_points_x_hard_center=0x7f050338;

    public static final int possible_move_highlight=0x7f05033b;

    private color() {}
  }

  public static final class dimen {
    public static final int chessboard_coordinates_font_size=0x7f060065;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bb=0x7f070079;

    public static final int bk=0x7f07007a;

    public static final int bn=0x7f07007b;

    public static final int bp=0x7f07007d;

    public static final int bq=0x7f07007e;

    public static final int br=0x7f07007f;

    public static final int ic_cb_correct=0x7f070101;

    public static final int ic_cb_down=0x7f070102;

    public static final int ic_cb_incorrect=0x7f070103;

    public static final int ic_cb_retry=0x7f070104;

    public static final int ic_cb_right=0x7f070105;

    public static final int ic_hand_pawn_black=0x7f07013f;

    public static final int ic_hand_pawn_white=0x7f070140;

    public static final int wb=0x7f0701c6;

    public static final int wk=0x7f0701c9;

    public static final int wn=0x7f0701ca;

    public static final int wp=0x7f0701cb;

    public static final int wq=0x7f0701cc;

    public static final int wr=0x7f0701cd;

    private drawable() {}
  }

  public static final class style {
    public static final int DarkElevationTheme=0x7f12011e;

    private style() {}
  }

  public static final class styleable {
    public static final int ChessBoardPreview_fillWidth=0;

    public static final int CustomChessBoardView_isLandscape=0;

    public static final int[] ChessBoardPreview={
      0x7f0301d0
    };

    public static final int[] CustomChessBoardView={
      0x7f030235
    };

    private styleable() {}
  }
}
