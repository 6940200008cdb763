package com.dorvolio.chesscoach;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        /* class com.dorvolio.chesscoach.R.attr */
        public static final int beautifulButtonType = 2130903139;
    }

    public static final class bool {
        private bool() {
        }

        /* class com.dorvolio.chesscoach.R.bool */
        public static final int isLandscape = 2130968582;
        public static final int isPhone = 2130968583;
    }

    public static final class color {
        private color() {
        }

        /* class com.dorvolio.chesscoach.R.color */
        public static final int active_tab_text_color = 2131034139;
        public static final int badgeColor = 2131034147;
        public static final int black = 2131034148;
        public static final int black_10 = 2131034149;
        public static final int black_20 = 2131034150;
        public static final int black_99 = 2131034151;
        public static final int blue_arrow = 2131034152;
        public static final int bottom_navigation_border_color = 2131034153;
        public static final int buttonBaseColor = 2131034164;
        public static final int champagne = 2131034173;
        public static final int chat_message_border = 2131034174;
        public static final int chat_message_text_color = 2131034175;
        public static final int checked_king_highlight = 2131034176;
        public static final int chess_board_brown_color = 2131034177;
        public static final int chess_board_green_color = 2131034178;
        public static final int chess_board_grey_blue_color = 2131034179;
        public static final int chess_board_hatch_color = 2131034180;
        public static final int chess_board_light_brown_color = 2131034181;
        public static final int chess_board_plain_board_color = 2131034182;
        public static final int chess_board_rank_file_indicator = 2131034183;
        public static final int coach_message_background = 2131034187;
        public static final int colorAccent = 2131034188;
        public static final int colorPrimary = 2131034189;
        public static final int colorPrimaryDark = 2131034190;
        public static final int cornsilk = 2131034204;
        public static final int darkBrown = 2131034205;
        public static final int darkGray = 2131034206;
        public static final int darkSilver = 2131034207;
        public static final int dutchWhite = 2131034250;
        public static final int goldFusion = 2131034256;
        public static final int gray = 2131034257;
        public static final int green_arrow = 2131034259;
        public static final int inactive_tab_text_color = 2131034267;
        public static final int input_color_selector = 2131034268;
        public static final int khakiColor = 2131034270;
        public static final int last_move_square_highlight = 2131034271;
        public static final int legal_move_outline = 2131034272;
        public static final int legal_move_red_stroke = 2131034273;
        public static final int lesson_dotted_line_color = 2131034274;
        public static final int lesson_mastered_bar_color = 2131034275;
        public static final int lesson_progress_bar_color = 2131034276;
        public static final int lightTextColor = 2131034277;
        public static final int lumber = 2131034278;
        public static final int mentioned_square_highlight = 2131034847;
        public static final int menuHighlightColor = 2131034848;
        public static final int milkChocolateColor = 2131034849;
        public static final int paperColor = 2131034915;
        public static final int paperDark = 2131034916;
        public static final int paperLight = 2131034917;
        public static final int player_option_background = 2131034937;
        public static final int popup_text_color = 2131034938;
        public static final int redHighlight = 2131034949;
        public static final int redWatery = 2131034950;
        public static final int red_arrow = 2131034951;
        public static final int red_game_screen_border = 2131034952;
        public static final int selected_square_circle = 2131034959;
        public static final int selected_square_highlight = 2131034960;
        public static final int shadow = 2131034961;
        public static final int showcase_transparent_black = 2131034962;
        public static final int smoke = 2131034963;
        public static final int sonicSilver = 2131034964;
        public static final int square_link_highlight = 2131034965;
        public static final int steelTeal = 2131034966;
        public static final int switchOffBackground = 2131034967;
        public static final int switchOnBackground = 2131034968;
        public static final int switch_track_selector = 2131034975;
        public static final int tab_text_color = 2131034976;
        public static final int transparent = 2131034979;
        public static final int vividAuburnColor = 2131034980;
        public static final int white = 2131034981;
        public static final int yellow_arrow = 2131034982;
    }

    public static final class dimen {
        private dimen() {
        }

        /* class com.dorvolio.chesscoach.R.dimen */
        public static final int achievement_margin_side = 2131099730;
        public static final int achievement_margin_top = 2131099731;
        public static final int achievement_max_width = 2131099732;
        public static final int achievements_badge_size = 2131099733;
        public static final int auth_button_rounded_corner_radius = 2131099735;
        public static final int auth_max_width = 2131099736;
        public static final int bottom_navigation_height = 2131099737;
        public static final int captured_pieces_height = 2131099740;
        public static final int challenger_winrate_max_width = 2131099744;
        public static final int chat_message_bottom_margin = 2131099745;
        public static final int chat_message_padding = 2131099746;
        public static final int chat_player_option_corner_radius = 2131099747;
        public static final int chat_player_option_max_width = 2131099748;
        public static final int chessboard_dialog_board_max_size = 2131099750;
        public static final int chessboard_dialog_top_bottom_padding = 2131099751;
        public static final int chessboard_style_dialog_board_size = 2131099752;
        public static final int chessboard_style_dialog_width = 2131099753;
        public static final int coach_selection_min_height = 2131099755;
        public static final int coach_selection_min_width = 2131099756;
        public static final int default_corner_radius = 2131099765;
        public static final int dialog_back_button_padding = 2131099814;
        public static final int dialog_close_button_padding = 2131099815;
        public static final int dialog_close_button_size = 2131099816;
        public static final int dialog_corner_radius = 2131099817;
        public static final int dialog_elevation = 2131099818;
        public static final int frame_stroke = 2131099824;
        public static final int game_menu_button_padding = 2131099825;
        public static final int hairline_stroke = 2131099826;
        public static final int home_winrate_line_stroke = 2131099834;
        public static final int icon_size = 2131099835;
        public static final int input_corner_radius = 2131099836;
        public static final int input_max_button_width = 2131099837;
        public static final int lesson_screen_bottom_padding = 2131099841;
        public static final int main_menu_button_height = 2131100204;
        public static final int margin_default = 2131100205;
        public static final int margin_extra_small = 2131100206;
        public static final int margin_large = 2131100207;
        public static final int margin_medium = 2131100208;
        public static final int margin_small = 2131100209;
        public static final int margin_xlarge = 2131100210;
        public static final int margin_xxlarge = 2131100211;
        public static final int margin_xxsmall = 2131100212;
        public static final int min_beautiful_button_height = 2131100250;
        public static final int photo_frame_padding = 2131100462;
        public static final int popup_locked_challenger_portrait_width = 2131100463;
        public static final int popup_over_lesson_htmp_base_size = 2131100464;
        public static final int progress_circle_size = 2131100470;
        public static final int select_coach_min_top_margin = 2131100471;
        public static final int select_coach_side_padding = 2131100472;
        public static final int shadow_offset = 2131100473;
        public static final int showcase_area_extension = 2131100474;
        public static final int splash_progress_bar_height = 2131100475;
        public static final int stats_and_achievements_cell_width = 2131100476;
        public static final int stats_and_achievements_header_icon_size = 2131100477;
        public static final int stats_and_achievements_icon_size = 2131100478;
        public static final int stats_and_achievements_icon_text_padding = 2131100479;
        public static final int stats_and_achievements_tile_margin = 2131100480;
        public static final int subscription_buttons_height = 2131100481;
        public static final int subscription_highlight_corner_radius = 2131100482;
        public static final int subscription_highlight_stroke = 2131100483;
        public static final int subscription_landscape_max_width = 2131100484;
        public static final int subscription_portrait_max_width = 2131100485;
        public static final int subscription_premium_highlight_corner_radius = 2131100486;
        public static final int subscription_review_speech_bubble_corner_radius = 2131100487;
        public static final int subscription_review_speech_bubble_triangle_size = 2131100528;
        public static final int subscription_table_height = 2131100488;
        public static final int text_dialog_width_percent = 2131100493;
        public static final int text_popup_button_max_width = 2131100494;
        public static final int text_size_auto_size_smallest = 2131100495;
        public static final int text_size_default = 2131100496;
        public static final int text_size_default_smaller = 2131100497;
        public static final int text_size_large = 2131100498;
        public static final int text_size_small = 2131100499;
        public static final int text_size_small_info = 2131100500;
        public static final int text_size_smaller = 2131100501;
        public static final int text_size_splash_title = 2131100502;
        public static final int text_size_xlarge = 2131100503;
        public static final int text_size_xsmall = 2131100504;
        public static final int text_size_xxlarge = 2131100505;
        public static final int tile_height = 2131100506;
        public static final int tile_lesson_text_max_width = 2131100507;
        public static final int tile_max_width = 2131100508;
        public static final int tile_min_width = 2131100509;
        public static final int underline_width = 2131100518;
    }

    public static final class drawable {
        private drawable() {
        }

        /* class com.dorvolio.chesscoach.R.drawable */
        public static final int bottom_bar_background = 2131165308;
        public static final int button_overlay = 2131165320;
        public static final int challenger_dimitry_big = 2131165321;
        public static final int challenger_disabled_dimitry = 2131165322;
        public static final int challenger_disabled_isa = 2131165323;
        public static final int challenger_disabled_julio = 2131165324;
        public static final int challenger_disabled_michelle = 2131165325;
        public static final int challenger_isa_big = 2131165326;
        public static final int challenger_julio_big = 2131165327;
        public static final int challenger_michele_big = 2131165328;
        public static final int challenger_winrate_background = 2131165329;
        public static final int coach_asian_teacher_big = 2131165330;
        public static final int coach_black_female_teacher_big = 2131165331;
        public static final int coach_black_teacher_big = 2131165332;
        public static final int coach_dr_wolf = 2131165333;
        public static final int coach_message_bg = 2131165334;
        public static final int dark_silver_border_bg = 2131165354;
        public static final int gray_border_bg = 2131165362;
        public static final int ic_achievement_10_wins_b = 2131165364;
        public static final int ic_achievement_10_wins_k = 2131165365;
        public static final int ic_achievement_10_wins_kn = 2131165366;
        public static final int ic_achievement_10_wins_p = 2131165367;
        public static final int ic_achievement_10_wins_q = 2131165368;
        public static final int ic_achievement_10_wins_r = 2131165369;
        public static final int ic_achievement_10_wins_s = 2131165370;
        public static final int ic_achievement_1_win_b = 2131165371;
        public static final int ic_achievement_1_win_k = 2131165372;
        public static final int ic_achievement_1_win_kn = 2131165373;
        public static final int ic_achievement_1_win_p = 2131165374;
        public static final int ic_achievement_1_win_q = 2131165375;
        public static final int ic_achievement_1_win_r = 2131165376;
        public static final int ic_achievement_1_win_s = 2131165377;
        public static final int ic_achievement_25_wins_b = 2131165378;
        public static final int ic_achievement_25_wins_k = 2131165379;
        public static final int ic_achievement_25_wins_kn = 2131165380;
        public static final int ic_achievement_25_wins_p = 2131165381;
        public static final int ic_achievement_25_wins_q = 2131165382;
        public static final int ic_achievement_25_wins_r = 2131165383;
        public static final int ic_achievement_25_wins_s = 2131165384;
        public static final int ic_achievement_5_wins_b = 2131165385;
        public static final int ic_achievement_5_wins_k = 2131165386;
        public static final int ic_achievement_5_wins_kn = 2131165387;
        public static final int ic_achievement_5_wins_p = 2131165388;
        public static final int ic_achievement_5_wins_q = 2131165389;
        public static final int ic_achievement_5_wins_r = 2131165390;
        public static final int ic_achievement_5_wins_s = 2131165391;
        public static final int ic_achievement_bong = 2131165392;
        public static final int ic_achievement_castle_kingside = 2131165393;
        public static final int ic_achievement_castle_queenside = 2131165394;
        public static final int ic_achievement_checkmate = 2131165395;
        public static final int ic_achievement_en_passant = 2131165396;
        public static final int ic_achievement_killer_bishop = 2131165397;
        public static final int ic_achievement_killer_knight = 2131165398;
        public static final int ic_achievement_killer_pawn = 2131165399;
        public static final int ic_achievement_killer_queen = 2131165400;
        public static final int ic_achievement_killer_rook = 2131165401;
        public static final int ic_achievement_king_reached = 2131165402;
        public static final int ic_achievement_pawn_promoted = 2131165403;
        public static final int ic_achievement_played_as_black = 2131165404;
        public static final int ic_achievement_read_definition_10 = 2131165405;
        public static final int ic_achievement_read_definition_100 = 2131165406;
        public static final int ic_achievement_read_definition_25 = 2131165407;
        public static final int ic_achievement_read_definition_5 = 2131165408;
        public static final int ic_achievement_read_definition_50 = 2131165409;
        public static final int ic_achievement_safe_pawns = 2131165410;
        public static final int ic_achievement_underpromoted = 2131165411;
        public static final int ic_achievement_undo = 2131165412;
        public static final int ic_achievement_won_black = 2131165413;
        public static final int ic_best_student = 2131165416;
        public static final int ic_black_bishop = 2131165417;
        public static final int ic_black_bishop_captured = 2131165418;
        public static final int ic_black_king = 2131165419;
        public static final int ic_black_knight = 2131165420;
        public static final int ic_black_knight_captured = 2131165421;
        public static final int ic_black_pawn = 2131165422;
        public static final int ic_black_pawn_captured = 2131165423;
        public static final int ic_black_queen = 2131165424;
        public static final int ic_black_queen_captured = 2131165425;
        public static final int ic_black_rook = 2131165426;
        public static final int ic_black_rook_captured = 2131165427;
        public static final int ic_black_star = 2131165428;
        public static final int ic_board_brown = 2131165429;
        public static final int ic_board_green = 2131165430;
        public static final int ic_board_grey_blue = 2131165431;
        public static final int ic_board_hatched = 2131165432;
        public static final int ic_board_light_brown = 2131165433;
        public static final int ic_board_plain = 2131165434;
        public static final int ic_checkmark = 2131165446;
        public static final int ic_d_about = 2131165449;
        public static final int ic_d_account = 2131165450;
        public static final int ic_d_back = 2131165451;
        public static final int ic_d_blunder = 2131165452;
        public static final int ic_d_card = 2131165453;
        public static final int ic_d_change_password = 2131165454;
        public static final int ic_d_close = 2131165455;
        public static final int ic_d_colophon = 2131165456;
        public static final int ic_d_delete = 2131165457;
        public static final int ic_d_discord = 2131165458;
        public static final int ic_d_done = 2131165459;
        public static final int ic_d_edit = 2131165460;
        public static final int ic_d_email_support = 2131165461;
        public static final int ic_d_exit = 2131165462;
        public static final int ic_d_feedback = 2131165463;
        public static final int ic_d_gameplay = 2131165464;
        public static final int ic_d_good = 2131165465;
        public static final int ic_d_graphics = 2131165466;
        public static final int ic_d_great = 2131165467;
        public static final int ic_d_help = 2131165468;
        public static final int ic_d_home = 2131165469;
        public static final int ic_d_inprogress = 2131165470;
        public static final int ic_d_language = 2131165471;
        public static final int ic_d_leave_review = 2131165472;
        public static final int ic_d_lessons = 2131165473;
        public static final int ic_d_login_apple = 2131165474;
        public static final int ic_d_login_email = 2131165475;
        public static final int ic_d_login_google = 2131165476;
        public static final int ic_d_login_twitter = 2131165477;
        public static final int ic_d_menu = 2131165478;
        public static final int ic_d_mistake = 2131165479;
        public static final int ic_d_more = 2131165480;
        public static final int ic_d_next = 2131165481;
        public static final int ic_d_not_started = 2131165482;
        public static final int ic_d_notifications = 2131165483;
        public static final int ic_d_play = 2131165484;
        public static final int ic_d_play_store = 2131165485;
        public static final int ic_d_privacy = 2131165486;
        public static final int ic_d_purchase_subscription = 2131165487;
        public static final int ic_d_question = 2131165488;
        public static final int ic_d_resign = 2131165489;
        public static final int ic_d_restore = 2131165490;
        public static final int ic_d_settings = 2131165491;
        public static final int ic_d_share = 2131165492;
        public static final int ic_d_sound_off = 2131165493;
        public static final int ic_d_sound_on = 2131165494;
        public static final int ic_d_star_empty = 2131165495;
        public static final int ic_d_star_white = 2131165496;
        public static final int ic_d_stats = 2131165497;
        public static final int ic_d_strength = 2131165498;
        public static final int ic_d_terms = 2131165499;
        public static final int ic_d_train = 2131165500;
        public static final int ic_d_trophy = 2131165501;
        public static final int ic_d_undo = 2131165502;
        public static final int ic_notification = 2131165513;
        public static final int ic_notification_large_asian_teacher = 2131165514;
        public static final int ic_notification_large_black_female_teacher = 2131165515;
        public static final int ic_notification_large_black_teacher = 2131165516;
        public static final int ic_notification_large_dr_wolf = 2131165517;
        public static final int ic_star_boom = 2131165519;
        public static final int ic_white_bishop = 2131165520;
        public static final int ic_white_bishop_captured = 2131165521;
        public static final int ic_white_bishop_no_white_border = 2131165522;
        public static final int ic_white_king = 2131165523;
        public static final int ic_white_king_captured = 2131165524;
        public static final int ic_white_king_no_white_border = 2131165525;
        public static final int ic_white_knight = 2131165526;
        public static final int ic_white_knight_captured = 2131165527;
        public static final int ic_white_knight_no_white_border = 2131165528;
        public static final int ic_white_pawn = 2131165529;
        public static final int ic_white_pawn_captured = 2131165530;
        public static final int ic_white_pawn_no_white_border = 2131165531;
        public static final int ic_white_queen = 2131165532;
        public static final int ic_white_queen_captured = 2131165533;
        public static final int ic_white_queen_no_white_border = 2131165534;
        public static final int ic_white_rook = 2131165535;
        public static final int ic_white_rook_captured = 2131165536;
        public static final int ic_white_rook_no_white_border = 2131165537;
        public static final int in_progress_frame = 2131165538;
        public static final int lessons_title_background = 2131165539;
        public static final int menu_item_normal = 2131165561;
        public static final int menu_item_selected = 2131165562;
        public static final int player_option_bg = 2131165613;
        public static final int player_option_ripple = 2131165614;
        public static final int portrait_border_bg = 2131165615;
        public static final int portrait_border_no_shadow_bg = 2131165616;
        public static final int ripple_red_bg = 2131165618;
        public static final int ripple_selected = 2131165619;
        public static final int splash_screen_progress_bar = 2131165620;
        public static final int splash_screen_progress_bg = 2131165621;
        public static final int splash_screen_wolfs = 2131165622;
        public static final int square_highlight = 2131165623;
        public static final int subscription_button_highlight = 2131165624;
        public static final int subscription_discount_bg = 2131165625;
        public static final int subscription_error_message_bg = 2131165626;
        public static final int subscription_in_progress_frame = 2131165627;
        public static final int subscription_premium_highlight_bg = 2131165628;
        public static final int subscription_select_monthly_bg = 2131165629;
        public static final int subscription_select_yearly_bg = 2131165630;
        public static final int tab_selector = 2131165631;
        public static final int tab_selector_dot_selected = 2131165632;
        public static final int tab_selector_dot_unselected = 2131165633;
        public static final int toast_bg = 2131165635;
        public static final int window_background = 2131165639;
        public static final int winrate_frame = 2131165640;
    }

    public static final class font {
        private font() {
        }

        /* class com.dorvolio.chesscoach.R.font */
        public static final int arbutus_slab = 2131230720;
    }

    public static final class id {
        private id() {
        }

        /* class com.dorvolio.chesscoach.R.id */
        public static final int achievement = 2131296304;
        public static final int achievementIcon = 2131296305;
        public static final int achievementLayout = 2131296306;
        public static final int achievementName = 2131296307;
        public static final int achievementParent = 2131296308;
        public static final int achievementTitle = 2131296309;
        public static final int achievementsBadge = 2131297104;
        public static final int animationLayerView = 2131296339;
        public static final int authBottomButton = 2131296343;
        public static final int authBottomTitleText = 2131296344;
        public static final int authMiddleButtonsContainer = 2131296345;
        public static final int authMiddleTermsText = 2131296346;
        public static final int authMiddleTopText = 2131296347;
        public static final int authPageConfirmPassword = 2131296348;
        public static final int authPageConfirmPasswordInput = 2131296349;
        public static final int authPageCurrentPassword = 2131296350;
        public static final int authPageCurrentPasswordInput = 2131296351;
        public static final int authPageEmail = 2131296352;
        public static final int authPageEmailInput = 2131296353;
        public static final int authPageEmailPasswordBottomButton = 2131296354;
        public static final int authPageEmailPasswordBottomButtonCancel = 2131296355;
        public static final int authPageEmailPasswordForgot = 2131296356;
        public static final int authPageEmailPasswordTitle = 2131296357;
        public static final int authPageEmailPasswordTopText = 2131296358;
        public static final int authPageLogInScrollView = 2131296359;
        public static final int authPageLogInSignUpBottom = 2131296360;
        public static final int authPageLogInSignUpMiddle = 2131296361;
        public static final int authPageLogInSignUpTitle = 2131296362;
        public static final int authPagePassword = 2131296363;
        public static final int authPagePasswordInput = 2131296364;
        public static final int authTitleBackButton = 2131296365;
        public static final int authTitleSeparator = 2131296366;
        public static final int authTitleText = 2131296367;
        public static final int authentication = 2131296368;
        public static final int authenticationChangePassword = 2131296369;
        public static final int authenticationDeleteAccount = 2131296370;
        public static final int authenticationEmailLogIn = 2131296371;
        public static final int authenticationEmailSignUp = 2131296372;
        public static final int authenticationLogIn = 2131296373;
        public static final int authenticationResetPassword = 2131296374;
        public static final int authenticationSignUp = 2131296375;
        public static final int authenticationVerifyEmail = 2131296376;
        public static final int badge = 2131296381;
        public static final int beautifulButtonLargeTitle = 2131296384;
        public static final int beautifulButtonLeftIcon = 2131296385;
        public static final int beautifulButtonNormalText = 2131296386;
        public static final int beautifulButtonRightIcon = 2131296387;
        public static final int beautifulButtonSubtitle = 2131296388;
        public static final int centerButtonFrame = 2131296403;
        public static final int centerButtonImage = 2131296404;
        public static final int chessboard = 2131296413;
        public static final int chessboardContainer = 2131296414;
        public static final int chessboard_captured_pieces = 2131296415;
        public static final int chessboard_files = 2131296416;
        public static final int chessboard_ranks = 2131296417;
        public static final int container = 2131296427;
        public static final int controlsView = 2131296431;
        public static final int controlsViewTopLine = 2131296432;
        public static final int divider = 2131297105;
        public static final int errorLoadingLibs = 2131296479;
        public static final int fancyMenuElementBadge = 2131296484;
        public static final int fancyMenuElementIcon = 2131296485;
        public static final int fancyMenuElementSlider = 2131296486;
        public static final int fancyMenuElementSwitch = 2131296487;
        public static final int fancyMenuElementText = 2131296488;
        public static final int fancyMenuItemBottomElement = 2131296489;
        public static final int fancyMenuItemDivider = 2131296490;
        public static final int fancyMenuItemLeftElement = 2131296491;
        public static final int fancyMenuItemRightElement = 2131296492;
        public static final int fancyMenuItemTitle = 2131296493;
        public static final int game = 2131296509;
        public static final int gameChat = 2131296510;
        public static final int gameParent = 2131296511;
        public static final int headerTitleTv = 2131296519;
        public static final int hintButton = 2131297110;
        public static final int home = 2131296522;
        public static final int homeAchievementsBadge = 2131296523;
        public static final int homeSubscribe = 2131296525;
        public static final int homeWinrate = 2131296526;
        public static final int homeWinrateBox = 2131296527;
        public static final int homeWinrateDivider = 2131296528;
        public static final int homeWinrateNextMilestone = 2131296529;
        public static final int homeWinrateSubtitle = 2131296530;
        public static final int homeWinrateTitle = 2131296531;
        public static final int home_menu = 2131296532;
        public static final int home_menu_button = 2131296533;
        public static final int home_menu_button_text = 2131296534;
        public static final int hud = 2131296536;
        public static final int hudParent = 2131296537;
        public static final int hudProgressBar = 2131296538;
        public static final int hudTextView = 2131296539;
        public static final int icon = 2131296540;
        public static final int leaveStatsAndAchievementsButton = 2131296558;
        public static final int leave_lesson_button = 2131296559;
        public static final int leftButtonFrame = 2131296561;
        public static final int leftButtonImage = 2131296562;
        public static final int lesson = 2131296565;
        public static final int lessonItemTileContainer = 2131296566;
        public static final int lessonItemTileImage = 2131296567;
        public static final int lessonItemTileProgress = 2131296568;
        public static final int lessonItemTileTitle = 2131296569;
        public static final int lesson_game = 2131296570;
        public static final int lesson_progress = 2131296571;
        public static final int lesson_title = 2131296572;
        public static final int lesson_title_text = 2131296573;
        public static final int lessons = 2131296574;
        public static final int lessonsRv = 2131296575;
        public static final int lessonsScoreTv = 2131296576;
        public static final int main = 2131296584;
        public static final int mask = 2131296586;
        public static final int menuButton = 2131297111;
        public static final int menuItemLayout = 2131297107;
        public static final int navigation_menu = 2131296652;
        public static final int nextButton = 2131297112;
        public static final int normal = 2131296656;
        public static final int onboardingChat = 2131296664;
        public static final int paywallButtonText = 2131296676;
        public static final int photo = 2131296679;
        public static final int photoImg = 2131296680;
        public static final int photo_splash = 2131296681;
        public static final int playerOptionText = 2131296683;
        public static final int popupBackgroundImage = 2131296684;
        public static final int popupButtonsContainer = 2131296685;
        public static final int popupChessBoardStyleBrown = 2131296686;
        public static final int popupChessBoardStyleButtonsContainer = 2131296687;
        public static final int popupChessBoardStyleGreen = 2131296688;
        public static final int popupChessBoardStyleGreyBlue = 2131296689;
        public static final int popupChessBoardStyleHatched = 2131296690;
        public static final int popupChessBoardStyleLightBrown = 2131296691;
        public static final int popupChessBoardStyleParent = 2131296692;
        public static final int popupChessBoardStylePlain = 2131296693;
        public static final int popupChessBoardStyleRoot = 2131296694;
        public static final int popupChessBoardStyleScrollView = 2131296695;
        public static final int popupChessBoardStyleTitle = 2131296696;
        public static final int popupFancyMenuBackButton = 2131296697;
        public static final int popupFancyMenuCloseButton = 2131296698;
        public static final int popupFancyMenuItemParent = 2131296699;
        public static final int popupFancyMenuItems = 2131296700;
        public static final int popupFancyMenuParent = 2131296701;
        public static final int popupFancyMenuPrompt = 2131296702;
        public static final int popupFancyMenuSubtitle = 2131296703;
        public static final int popupGameEndAgainstComment = 2131296704;
        public static final int popupGameEndAgainstStrengthTitle = 2131296705;
        public static final int popupGameEndButtonsContainer = 2131296706;
        public static final int popupGameEndCloseButton = 2131296707;
        public static final int popupGameEndMain = 2131296708;
        public static final int popupGameEndMainParent = 2131296709;
        public static final int popupGameEndMovesDefinitionBlunder = 2131296710;
        public static final int popupGameEndMovesDefinitionGood = 2131296711;
        public static final int popupGameEndMovesDefinitionGreat = 2131296712;
        public static final int popupGameEndMovesDefinitionHeader = 2131296713;
        public static final int popupGameEndMovesDefinitionIcon = 2131296714;
        public static final int popupGameEndMovesDefinitionLineOne = 2131296715;
        public static final int popupGameEndMovesDefinitionLineTwo = 2131296716;
        public static final int popupGameEndMovesDefinitionMistake = 2131296717;
        public static final int popupGameEndMovesDefinitionParent = 2131296718;
        public static final int popupGameEndMovesDefinitionText = 2131296719;
        public static final int popupGameEndMovesDefinitionTitle = 2131296720;
        public static final int popupGameEndMovesDefinitions = 2131296721;
        public static final int popupGameEndMovesDefinitionsScroll = 2131296722;
        public static final int popupGameEndMovesItemBlunders = 2131296723;
        public static final int popupGameEndMovesItemGood = 2131296724;
        public static final int popupGameEndMovesItemGreat = 2131296725;
        public static final int popupGameEndMovesItemIcon = 2131296726;
        public static final int popupGameEndMovesItemMistakes = 2131296727;
        public static final int popupGameEndMovesItemNumber = 2131296728;
        public static final int popupGameEndMovesItemTitle = 2131296729;
        public static final int popupGameEndMovesTable = 2131296730;
        public static final int popupGameEndProgress = 2131296731;
        public static final int popupGameEndProgressTitle = 2131296732;
        public static final int popupGameEndProgressView = 2131296733;
        public static final int popupGameEndRoot = 2131296734;
        public static final int popupGameEndTitle = 2131296735;
        public static final int popupGameEndWinrateBox = 2131296736;
        public static final int popupGameEndWinrateComment = 2131296737;
        public static final int popupGameEndWinrateNumber = 2131297108;
        public static final int popupGameEndWinrateStr = 2131297109;
        public static final int popupHintsText = 2131296738;
        public static final int popupInputCancelButton = 2131296739;
        public static final int popupInputOkButton = 2131296740;
        public static final int popupInputParent = 2131296741;
        public static final int popupInputTextEdit = 2131296742;
        public static final int popupInputTextLayout = 2131296743;
        public static final int popupInputTitle = 2131296744;
        public static final int popupMessage = 2131296745;
        public static final int popupMessageScroll = 2131296746;
        public static final int popupParent = 2131296747;
        public static final int popupRelativeLayout = 2131296748;
        public static final int popupRoot = 2131296749;
        public static final int popupShowDefinitionBoard = 2131296750;
        public static final int popupShowDefinitionBoardConstraintLayout = 2131296751;
        public static final int popupShowDefinitionParent = 2131296752;
        public static final int popupShowDefinitionRoot = 2131296753;
        public static final int popupShowDefinitionText = 2131296754;
        public static final int popupShowDefinitionTitle = 2131296755;
        public static final int popupSubscriptionReviewsDotsTab = 2131297136;
        public static final int popupSubscriptionReviewsPager = 2131297137;
        public static final int popupTitle = 2131296756;
        public static final int popupTopChallenger = 2131296757;
        public static final int popupTopIcon = 2131296758;
        public static final int popupUndosText = 2131296759;
        public static final int popup_over_lesson_inner = 2131296760;
        public static final int popup_over_lesson_mini_board = 2131296761;
        public static final int popup_over_lesson_parent = 2131296762;
        public static final int popup_over_lesson_rect_border_bottom = 2131296763;
        public static final int popup_over_lesson_rect_border_left = 2131296764;
        public static final int popup_over_lesson_rect_border_right = 2131296765;
        public static final int popup_over_lesson_rect_border_top = 2131296766;
        public static final int popup_over_lesson_root = 2131296767;
        public static final int popup_over_lesson_subtitle = 2131296768;
        public static final int popup_over_lesson_title = 2131296769;
        public static final int progressBar = 2131296773;
        public static final int purchaseAnnual = 2131296776;
        public static final int purchaseMonthly = 2131296777;
        public static final int restorePurchases = 2131296783;
        public static final int rightButtonFrame = 2131296786;
        public static final int rightButtonImage = 2131296787;
        public static final int selectCoachCloseButton = 2131296829;
        public static final int selectCoachHeaderSubtitle = 2131296830;
        public static final int selectCoachHeaderTitle = 2131296831;
        public static final int selectCoachImage = 2131296832;
        public static final int selectCoachParent = 2131296833;
        public static final int selectCoachRecyclerView = 2131296834;
        public static final int separator = 2131296838;
        public static final int showcase = 2131296843;
        public static final int sign_splash = 2131296844;
        public static final int slideFromBottomPopup = 2131296848;
        public static final int slideFromBottomPopupBackground = 2131296849;
        public static final int splash = 2131296857;
        public static final int splashInner = 2131296858;
        public static final int splash_progress = 2131296859;
        public static final int statTileLabel = 2131296873;
        public static final int statTileValue = 2131296874;
        public static final int statsAndAchievements = 2131296877;
        public static final int statsAndAchievementsHeaderIcon = 2131296878;
        public static final int statsAndAchievementsHeaderTitle = 2131296879;
        public static final int statsAndAchievementsHeaderTitleSuffix = 2131296880;
        public static final int statsAndAchievementsRv = 2131296881;
        public static final int statsAndAchievementsTitle = 2131296882;
        public static final int statsAndAchievementsTitleSeparator = 2131296883;
        public static final int statsChallengerWinrateBox = 2131296884;
        public static final int statsChallengerWinratePager = 2131296885;
        public static final int statsChallengerWinrateTabLayout = 2131296886;
        public static final int statsChallengerWinrateTitle = 2131296887;
        public static final int subscriptionBottomTextView = 2131296893;
        public static final int subscriptionButton = 2131296894;
        public static final int subscriptionButtons = 2131296895;
        public static final int subscriptionCheckMark1 = 2131296896;
        public static final int subscriptionCheckMark2 = 2131296897;
        public static final int subscriptionCheckMark3 = 2131296898;
        public static final int subscriptionCheckMark4 = 2131296899;
        public static final int subscriptionCheckMark5 = 2131296900;
        public static final int subscriptionCheckMark6 = 2131296901;
        public static final int subscriptionCloseButton = 2131296902;
        public static final int subscriptionErrorText = 2131296903;
        public static final int subscriptionHighlight = 2131296904;
        public static final int subscriptionLeftOrTop = 2131296905;
        public static final int subscriptionLine1 = 2131296906;
        public static final int subscriptionLine2 = 2131296907;
        public static final int subscriptionLine3 = 2131296908;
        public static final int subscriptionLine4 = 2131296909;
        public static final int subscriptionLinear = 2131296910;
        public static final int subscriptionMonthly = 2131296911;
        public static final int subscriptionProgressBar = 2131296912;
        public static final int subscriptionProgressFullScreen = 2131296913;
        public static final int subscriptionPurchaseButton = 2131296914;
        public static final int subscriptionRestore = 2131296915;
        public static final int subscriptionRetryButton = 2131296916;
        public static final int subscriptionReviewContainer = 2131297138;
        public static final int subscriptionReviewParent = 2131297139;
        public static final int subscriptionReviewStars = 2131297140;
        public static final int subscriptionReviewText = 2131297141;
        public static final int subscriptionRightOrBottom = 2131296917;
        public static final int subscriptionRoot = 2131296918;
        public static final int subscriptionSavePercent = 2131296919;
        public static final int subscriptionScroll = 2131296920;
        public static final int subscriptionSelectMonthlyHighlight = 2131296921;
        public static final int subscriptionSelectPerMonth = 2131296922;
        public static final int subscriptionSelectSubtitle = 2131296923;
        public static final int subscriptionSelectTitle = 2131296924;
        public static final int subscriptionSelectYearlyHighlight = 2131296925;
        public static final int subscriptionSubtitle = 2131296926;
        public static final int subscriptionTable = 2131296927;
        public static final int subscriptionTableCoaching = 2131296928;
        public static final int subscriptionTableFree = 2131296929;
        public static final int subscriptionTableHints = 2131296930;
        public static final int subscriptionTableLessons = 2131296931;
        public static final int subscriptionTablePlay = 2131296932;
        public static final int subscriptionTablePremium = 2131296933;
        public static final int subscriptionTableTrain = 2131296934;
        public static final int subscriptionTitle = 2131296935;
        public static final int subscriptionVariantABottomTextView = 2131297142;
        public static final int subscriptionVariantAButtons = 2131297143;
        public static final int subscriptionVariantACloseButton = 2131297144;
        public static final int subscriptionVariantALeftOrTop = 2131297145;
        public static final int subscriptionVariantALinear = 2131297146;
        public static final int subscriptionVariantAPrivacy = 2131297147;
        public static final int subscriptionVariantAProgressFullScreen = 2131297148;
        public static final int subscriptionVariantARestore = 2131297149;
        public static final int subscriptionVariantARightOrBottom = 2131297150;
        public static final int subscriptionVariantAScroll = 2131297151;
        public static final int subscriptionVariantASubtitle = 2131297152;
        public static final int subscriptionVariantATable = 2131297153;
        public static final int subscriptionVariantATerms = 2131297154;
        public static final int subscriptionVariantATitle = 2131297155;
        public static final int subscriptionVariantAWarningFullScreen = 2131297156;
        public static final int subscriptionVariantAWarningParent = 2131297157;
        public static final int subscriptionVariantAWarningText = 2131297158;
        public static final int subscriptionVariantAWarningTitle = 2131297159;
        public static final int subscriptionVariantProgressFrame = 2131296936;
        public static final int subscriptionWarningFullScreen = 2131296937;
        public static final int subscriptionWarningParent = 2131296938;
        public static final int subscriptionWarningText = 2131296939;
        public static final int subscriptionWarningTitle = 2131296940;
        public static final int subscriptionYearly = 2131296941;
        public static final int switcher = 2131296943;
        public static final int tabSwitcher = 2131296945;
        public static final int text = 2131296959;
        public static final int tileAchievementImg = 2131296976;
        public static final int tileAchievementName = 2131296977;
        public static final int titleTv = 2131297106;
        public static final int train = 2131296986;
        public static final int undoButton = 2131297113;
        public static final int verifyEmailDontWantButton = 2131297000;
        public static final int verifyEmailScroll = 2131297001;
        public static final int verifyEmailSendAgainButton = 2131297002;
        public static final int verifyEmailTitle = 2131297003;
        public static final int verifyEmailTopText = 2131297004;
        public static final int webActivityCloseButton = 2131297012;
        public static final int webActivityProgressBar = 2131297013;
        public static final int webActivityWebView = 2131297014;
        public static final int winrateBoxDraws = 2131297018;
        public static final int winrateBoxDrawsString = 2131297019;
        public static final int winrateBoxLosses = 2131297020;
        public static final int winrateBoxLossesString = 2131297021;
        public static final int winrateBoxSeparator1 = 2131297022;
        public static final int winrateBoxSeparator2 = 2131297023;
        public static final int winrateBoxWins = 2131297024;
        public static final int winrateBoxWinsString = 2131297025;
    }

    public static final class integer {
        private integer() {
        }

        /* class com.dorvolio.chesscoach.R.integer */
        public static final int email_password_character_limit = 2131361801;
        public static final int lessons_columns_count = 2131361804;
    }

    public static final class layout {
        private layout() {
        }

        /* class com.dorvolio.chesscoach.R.layout */
        public static final int activity_main = 2131492892;
        public static final int activity_web = 2131492893;
        public static final int auth_bottom = 2131492895;
        public static final int auth_middle = 2131492896;
        public static final int auth_page_email_password = 2131492897;
        public static final int auth_page_log_in_sign_up = 2131492898;
        public static final int auth_page_verify_email = 2131492899;
        public static final int auth_title = 2131492900;
        public static final int authentication = 2131492901;
        public static final int beautiful_button = 2131492902;
        public static final int challenger_winrate_stat_page = 2131492905;
        public static final int challenger_winrate_stat_tile = 2131492906;
        public static final int chat_message = 2131492907;
        public static final int chessboard = 2131492908;
        public static final int dialog_back_button = 2131492925;
        public static final int dialog_close_button = 2131492926;
        public static final int game_control_buttons = 2131492928;
        public static final int home_menu_button = 2131492929;
        public static final int home_subscription_button = 2131492930;
        public static final int home_winrate = 2131492931;
        public static final int item_achievement_tile = 2131492933;
        public static final int item_achievements_tile_header = 2131492934;
        public static final int item_header = 2131492935;
        public static final int item_stat_tile = 2131492936;
        public static final int item_tile = 2131492937;
        public static final int lesson_progress_popup = 2131492938;
        public static final int paywall_button = 2131493005;
        public static final int paywall_buttons = 2131493006;
        public static final int paywall_table = 2131493007;
        public static final int player_option = 2131493008;
        public static final int popup = 2131493009;
        public static final int popup_chess_board_style = 2131493010;
        public static final int popup_chess_board_style_buttons = 2131493011;
        public static final int popup_fancy_menu = 2131493012;
        public static final int popup_game_end = 2131493013;
        public static final int popup_game_end_moves = 2131493014;
        public static final int popup_game_end_moves_description = 2131493015;
        public static final int popup_game_end_moves_description_item = 2131493016;
        public static final int popup_game_end_moves_item = 2131493017;
        public static final int popup_game_end_progress = 2131493018;
        public static final int popup_game_end_top = 2131493019;
        public static final int popup_game_end_winrate_item = 2131493138;
        public static final int popup_over_lesson_htpm = 2131493020;
        public static final int popup_prompt = 2131493021;
        public static final int popup_select_coach = 2131493022;
        public static final int popup_show_chessboard = 2131493023;
        public static final int popup_show_chessboard_content = 2131493152;
        public static final int popup_subscription = 2131493024;
        public static final int popup_subscription_error_retry = 2131493153;
        public static final int popup_subscription_left_or_top = 2131493025;
        public static final int popup_subscription_progress = 2131493026;
        public static final int popup_subscription_review = 2131493154;
        public static final int popup_subscription_reviews = 2131493155;
        public static final int popup_subscription_right_or_bottom = 2131493027;
        public static final int popup_subscription_variant_a = 2131493156;
        public static final int popup_subscription_variant_a_left_or_top = 2131493157;
        public static final int popup_subscription_variant_a_progress = 2131493158;
        public static final int popup_subscription_variant_a_right_or_bottom = 2131493159;
        public static final int popup_subscription_variant_a_warning = 2131493160;
        public static final int popup_subscription_warning = 2131493028;
        public static final int screen_game = 2131493045;
        public static final int screen_game_separator = 2131493046;
        public static final int screen_home = 2131493047;
        public static final int screen_lesson = 2131493048;
        public static final int screen_lessons = 2131493049;
        public static final int screen_main = 2131493050;
        public static final int screen_splash = 2131493051;
        public static final int screen_splash_inner = 2131493052;
        public static final int screen_stats_and_achievements = 2131493053;
        public static final int select_coach_header = 2131493054;
        public static final int select_coach_header_first = 2131493055;
        public static final int select_coach_item = 2131493056;
        public static final int subscription_selector = 2131493060;
        public static final int tab = 2131493062;
        public static final int tab_dot = 2131493063;
        public static final int view_achievement = 2131493064;
        public static final int view_dr_wolf_controls = 2131493136;
        public static final int view_fancy_menu_item = 2131493065;
        public static final int view_fancy_menu_lr_element = 2131493161;
        public static final int view_fancy_menu_lrb_element = 2131493066;
        public static final int view_hud = 2131493067;
        public static final int view_menu_item = 2131493137;
        public static final int winrate_box = 2131493068;
    }

    public static final class mipmap {
        private mipmap() {
        }

        /* class com.dorvolio.chesscoach.R.mipmap */
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_background = 2131623937;
        public static final int ic_launcher_round = 2131623938;
    }

    public static final class raw {
        private raw() {
        }

        /* class com.dorvolio.chesscoach.R.raw */
        public static final int balanced = 2131755008;
        public static final int beginner = 2131755009;
        public static final int bughouse = 2131755010;
        public static final int bundle = 2131755011;
        public static final int capture = 2131755012;
        public static final int dimitry = 2131755015;
        public static final int isa = 2131755017;
        public static final int julio = 2131755018;
        public static final int michele = 2131755019;
        public static final int porchside = 2131755020;
        public static final int share_card_aff = 2131755021;
        public static final int share_card_afm = 2131755022;
        public static final int share_card_at = 2131755023;
        public static final int share_card_drwright = 2131755024;
        public static final int tap = 2131755025;
    }

    public static final class string {
        private string() {
        }

        /* class com.dorvolio.chesscoach.R.string */
        public static final int achievement = 2131820571;
        public static final int app_name = 2131820573;
        public static final int authentication_error_msg = 2131820575;
        public static final int can_not_send_email = 2131820589;
        public static final int cancel_button = 2131820590;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820595;
        public static final int could_not_open_url = 2131820616;
        public static final int default_web_client_id = 2131820617;
        public static final int email_app_chooser = 2131820618;
        public static final int error = 2131820619;
        public static final int error_loading_libs = 2131820622;
        public static final int error_loading_libs_close = 2131820623;
        public static final int error_loading_libs_open_google_play = 2131820624;
        public static final int error_loading_libs_title = 2131820625;
        public static final int error_reading_firebase_data_text = 2131820626;
        public static final int error_reading_firebase_data_title = 2131820627;
        public static final int export_all_pgns = 2131820629;
        public static final int export_pgn = 2131820630;
        public static final int feedback_mail_attachment_info = 2131820638;
        public static final int feedback_mail_body = 2131820639;
        public static final int feedback_popup_message = 2131820640;
        public static final int feedback_popup_title = 2131820641;
        public static final int firebase_database_url = 2131820642;
        public static final int gcm_defaultSenderId = 2131820643;
        public static final int google_api_key = 2131820644;
        public static final int google_app_id = 2131820645;
        public static final int google_crash_reporting_api_key = 2131820646;
        public static final int google_storage_bucket = 2131820647;
        public static final int home_sign_up_for_coaching_title = 2131820649;
        public static final int home_subscription_subtitle = 2131820650;
        public static final int home_subscription_unlimited_title = 2131820651;
        public static final int home_try_coaching_for_free_title = 2131820652;
        public static final int learn_them_all = 2131820655;
        public static final int lessons_points_progress_info = 2131820656;
        public static final int logging_in = 2131820657;
        public static final int mastered = 2131820673;
        public static final int menu = 2131820696;
        public static final int menu_current = 2131820896;
        public static final int menu_game = 2131820697;
        public static final int menu_home = 2131820698;
        public static final int menu_lessons = 2131820699;
        public static final int menu_train = 2131820700;
        public static final int notifications_channel_description = 2131820764;
        public static final int notifications_channel_name = 2131820765;
        public static final int ok_button = 2131820766;
        public static final int piece_name_bishop = 2131820772;
        public static final int piece_name_knight = 2131820773;
        public static final int piece_name_queen = 2131820774;
        public static final int piece_name_rook = 2131820775;
        public static final int piece_promotion_menu_title = 2131820776;
        public static final int problem_with_play_store_connection = 2131820778;
        public static final int project_id = 2131820779;
        public static final int purchased_successfully = 2131820780;
        public static final int purchased_successfully_title = 2131820781;
        public static final int purchases_already_purchased_error_msg = 2131820782;
        public static final int purchases_default_error_msg = 2131820783;
        public static final int purchases_do_not_work = 2131820784;
        public static final int purchases_insufficient_permissions_error_msg = 2131820785;
        public static final int purchases_invalid_error_msg = 2131820786;
        public static final int purchases_network_error_msg = 2131820787;
        public static final int purchases_payment_pending_error_msg = 2131820788;
        public static final int purchases_restore = 2131820789;
        public static final int purchases_retry = 2131820790;
        public static final int purchases_review1 = 2131820912;
        public static final int purchases_review2 = 2131820913;
        public static final int purchases_review3 = 2131820914;
        public static final int purchases_review4 = 2131820915;
        public static final int purchases_review5 = 2131820916;
        public static final int put_feedback_here = 2131820791;
        public static final int restore_purchases_dialog_title = 2131820792;
        public static final int restore_purchases_success_and_found = 2131820793;
        public static final int restore_purchases_success_and_not_found = 2131820794;
        public static final int select_board_style_popup_title = 2131820799;
        public static final int select_coach_popup_title = 2131820800;
        public static final int share_app = 2131820801;
        public static final int splash_photo_ratio = 2131820804;
        public static final int splash_screen_title = 2131820805;
        public static final int subscription_coaching = 2131820807;
        public static final int subscription_conditions_no_trial = 2131820808;
        public static final int subscription_conditions_trial = 2131820809;
        public static final int subscription_free = 2131820810;
        public static final int subscription_hints_undos = 2131820811;
        public static final int subscription_lessons = 2131820812;
        public static final int subscription_monthly_plan = 2131820813;
        public static final int subscription_monthly_price = 2131820814;
        public static final int subscription_monthly_price_after_trial = 2131820815;
        public static final int subscription_monthly_price_per_month = 2131820816;
        public static final int subscription_play = 2131820817;
        public static final int subscription_premium = 2131820818;
        public static final int subscription_save = 2131820819;
        public static final int subscription_subscribe_button = 2131820820;
        public static final int subscription_subscribed_button = 2131820821;
        public static final int subscription_subtitle = 2131820822;
        public static final int subscription_title = 2131820823;
        public static final int subscription_train = 2131820824;
        public static final int subscription_try_button = 2131820825;
        public static final int subscription_upgrade_button = 2131820826;
        public static final int subscription_yearly_plan = 2131820827;
        public static final int subscription_yearly_price = 2131820828;
        public static final int subscription_yearly_price_after_trial = 2131820829;
        public static final int subscription_yearly_price_per_month = 2131820830;
        public static final int the_pieces = 2131820832;
        public static final int translation_error_no_internet_lesson = 2131820833;
        public static final int translation_error_no_internet_play_challenger = 2131820834;
        public static final int translation_error_no_internet_play_wolf = 2131820835;
        public static final int translation_error_no_internet_train = 2131820836;
        public static final int translation_error_switch_to_english = 2131820837;
        public static final int translation_error_try_again = 2131820838;
    }

    public static final class style {
        private style() {
        }

        /* class com.dorvolio.chesscoach.R.style */
        public static final int AppTheme = 2131886089;
        public static final int AppThemeGlobal = 2131886090;
        public static final int DialogDefaultTheme = 2131886368;
        public static final int DialogFullScreenTheme = 2131886369;
        public static final int TextInputLayoutStyle = 2131886639;
        public static final int gameControlButtonStyle = 2131887230;
    }

    public static final class styleable {
        private styleable() {
        }

        /* class com.dorvolio.chesscoach.R.styleable */
        public static final int BeautifulButton_android_subtitle = 2;
        public static final int BeautifulButton_android_text = 0;
        public static final int BeautifulButton_android_title = 1;
        public static final int BeautifulButton_beautifulButtonType = 3;
        public static final int[] BeautifulButton = {16843087, 16843233, 16843473, 2130903139};
    }

    public static final class xml {
        private xml() {
        }

        /* class com.dorvolio.chesscoach.R.xml */
        public static final int provider_paths = 2132017154;
    }
}
