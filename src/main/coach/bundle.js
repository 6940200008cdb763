// Stand-in for the app's missing coach script (R.raw.bundle): a plain script that answers the
// app's events with the actions that open its screens and run its jobs; no lesson content,
// conversation or coaching. The build (build/coach.sh) puts the npm package chess.js (ES5) in
// front of this file to make res/raw/bundle.js; the chess rules (Chess) come from there.
//
// The app calls jsEnv.kotlinHandleEvent(ev) once per event, ev being the event's JSON as an object
// ({what: <tag>, ...fields}); the answer holds the nine action lists, each a list of JSON strings
// ({action: <tag>, ...fields}). A job is one entry of `handlers`, keyed by the event tag.
(function () {
  var LISTS = ['analytics', 'global', 'play', 'train', 'lesson',
    'playChessEngine', 'trainChessEngine', 'lessonChessEngine', 'dataStore'];
  var PLAYER = 'player', CHARACTER = 'character';   // the app's Role ids
  var BOT_ELO = 1200;
  var games = {};   // per game screen ('play', 'train', 'lesson'): { chess, initialFen, player }
  var COACH = 'DrWright';
  var GREETING = "Let's play! You have the white pieces.";
  var GAME_BUTTONS = {
    left: { tapEventId: 'tap_game_undo_button', icon: 'undoIcon' },
    center: { tapEventId: 'tap_game_hint_button', icon: 'helpIcon' },
    right: { tapEventId: 'tap_game_menu_button', icon: 'moreIcon' }
  };
  function lesson(codename, name, points, locked) {
    return {
      codename: codename, name: name, points: points, maxPoints: 5, locked: locked, progress: 0,
      progressToPoint: 1, everCompleted: false, isStarted: false
    };
  }
  // A fresh object each time: send() adds the action tag to the fields it is given.
  function lessonState() {
    return {
      points: 1, possible_points: 15,
      lessonSections: [{
        sectionName: 'The pieces',
        lessons: [lesson('rook', 'The rook', 1, false), lesson('bishop', 'The bishop', 0, false),
          lesson('knight', 'The knight', 0, true)]
      }]
    };
  }
  var STATS = {
    title: 'Stats and achievements',
    statsSection: { label: 'Stats', icon: 'playIcon', list: [{ label: 'Games played', value: '0' }] },
    challengersSection: { label: 'Challengers', icon: 'trophyIcon', data: [] },
    achievementsSection: {
      label: 'Achievements', icon: 'trophyIcon', totalAchievementsCount: 2, presentedAchievementsCount: 1,
      list: [
        { id: 'castle_kingside', name: 'Castled kingside', presented: true, animateOnViewAppear: false,
          isWinAtLevel: false, animationDelaySeconds: null },
        { id: 'checkmate', name: 'Checkmate', presented: false, animateOnViewAppear: false,
          isWinAtLevel: false, animationDelaySeconds: null }
      ]
    }
  };

  function send(out, list, action, fields) {
    fields = fields || {};
    fields.action = action;
    out[list].push(JSON.stringify(fields));
  }

  function screen(ev) {
    return String(ev.gameScreen).toLowerCase();
  }

  function boardMoves(moves) {
    return moves.map(function (m) {
      return { from: m.from, to: m.to, promotion: m.promotion || null };
    });
  }

  function gameState(game) {
    var chess = game.chess, pieces = {};
    chess.board().forEach(function (row, r) {
      row.forEach(function (p, f) {
        if (p) pieces['abcdefgh'.charAt(f) + (8 - r)] = p.color === 'w' ? p.type.toUpperCase() : p.type;
      });
    });
    return {
      whiteRole: game.player === 'w' ? PLAYER : CHARACTER,
      blackRole: game.player === 'b' ? PLAYER : CHARACTER,
      movesHistory: boardMoves(chess.history({ verbose: true })),
      legalMoves: boardMoves(chess.moves({ verbose: true })),
      piecesAtSquares: pieces,
      isBlackPawnsStars: false,
      fen: chess.fen(),
      initialFen: game.initialFen,
      isBoardInteractionEnabled: chess.turn() === game.player && !chess.game_over(),
      canMoveCharacterPieces: false,
      isMeltAnimation: false
    };
  }

  // Opens the game of a screen (a new one from the start position the first time).
  function showGame(out, name) {
    if (!games[name]) {
      var chess = new Chess();
      games[name] = { chess: chess, initialFen: chess.fen(), player: 'w' };
    }
    send(out, name, 'init_game', { gameState: gameState(games[name]) });
  }

  var menuScreen = null;   // the game screen whose menu is open

  // The engine's answer names its move in UCI (e7e5, e7e8q): as the JSON field move/bestmove, or
  // as the first such word of the text.
  function engineMove(text) {
    var fields = {};
    try { fields = JSON.parse(text) || {}; } catch (e) { }
    var found = /\b([a-h][1-8])([a-h][1-8])([qrbn]?)\b/.exec(fields.move || fields.bestmove || text);
    return found && { from: found[1], to: found[2], promotion: found[3] || undefined };
  }


  // Popups: the home menu (the menu button of the home screen) and the game menu open the app's
  // popups; what a popup answers comes back as a text, so each answer is seen to reach the coach.
  function option(id, title) {
    return {
      id: id, title: title, leftElement: null, rightElement: null, bottomElement: null,
      isSelected: false, isBorderless: false, dismissMenuOnTap: true
    };
  }
  function menu(id, prompt, options) {
    return {
      id: id, prompt: prompt, subtitle: null, hasBackButton: false, menuOptions: options,
      isDismissible: true, hasCloseButton: true
    };
  }
  var HOME_MENU = menu('home', 'Menu', [option('board_style', 'Board style'), option('name', 'Your name'),
    option('coach', 'Choose your coach'), option('definition', 'What is a pin?'), option('about', 'About'),
    option('subscribe', 'Subscribe'), option('log_in', 'Log in'), option('share_games', 'Share my games'),
    option('reminder', 'Remind me to play')]);
  var GAME_MENU = menu('game', 'Game', [option('note', 'Note on this game'), option('pieces', 'How the pieces move'),
    option('promote', 'Practise a promotion'), option('resign', 'Resign'), option('flip_board', 'Flip board')]);
  var SETTINGS = {
    showCapturedPieces: true, showCaptureAnimation: true, soundEnabled: true, boardStyle: 'plain',
    currentCoachId: COACH, currentChallengerId: null, speakingMode: false, maybeMusicFile: null,
    musicVolume: 0.5, locale: 'en'
  };
  var SELECT_COACH = {
    coachesTitle: 'Coaches', coachesSubtitle: 'Who teaches you', challengersTitle: 'Challengers',
    challengersSubtitle: 'Who you play', challengerLockedTitle: 'Locked',
    challengerLockedText: 'Beat the coach first.',
    coaches: [{ id: 'DrWright', isEnabled: true }, { id: 'AFF', isEnabled: true }],
    challengers: [{ id: 'isa', isEnabled: true }, { id: 'julio', isEnabled: false }]
  };
  var PIN = {
    title: 'Pin', text: 'A piece that cannot move without exposing a more valuable one behind it.',
    arrows: [], highlights: [], gameState: null
  };
  function labeled(label, value) { return { label: label, value: value }; }
  function category(title) { return { title: title, text: title + ' moves.' }; }
  var SUMMARY = {
    title: 'You resigned', winrate: {
      player_won: labeled('Won', '0'), player_lost: labeled('Lost', '1'), draw: labeled('Drawn', '0')
    },
    withHelp: { undos: labeled('Undos', 0), hints: labeled('Hints', 0) },
    winrateComment: 'Keep going.', againstString: 'Against the coach', againstCommentString: null,
    movesSummary: {
      greatMoves: labeled('Great', 0), goodMoves: labeled('Good', 1), mistakes: labeled('Mistakes', 0),
      blunders: labeled('Blunders', 0)
    },
    progressString: 'Progress', progress: [],
    buttons: [{ label: 'Play again', action: 'play_again', parameters: null, isDangerous: false }],
    movesDefinition: {
      title: 'Moves', greatMoves: category('Great'), goodMoves: category('Good'), mistakes: category('Mistake'),
      blunders: category('Blunder')
    }
  };
  // The sign-in pages' texts, one per field of the app's AuthData.
  var AUTH_TEXTS = {
    signupTitle: 'Sign up', loginTitle: 'Log in', signingUpTitle: 'Signing up', loggingInTitle: 'Logging in',
    topTextSignup: 'Keep your progress on every device.', topTextLogin: 'Welcome back.',
    bottomTextLoginSignup: 'By signing in you accept the terms.', signUpHaveAccount: 'Have an account?',
    loginDontHaveAccount: 'No account yet?', emailPlaceholder: 'E-mail', passwordPlaceholder: 'Password',
    currentPasswordPlaceholder: 'Current password', newPasswordPlaceholder: 'New password',
    confirmPasswordPlaceholder: 'Confirm password', confirmNewPasswordPlaceholder: 'Confirm new password',
    enterEmailError: 'Enter your e-mail.', enterPasswordError: 'Enter your password.',
    emailIsNotValidError: 'This e-mail is not valid.', passwordLengthError: 'At least {{num}} characters.',
    passwordConfirmError: 'The passwords differ.', wrongEmailOrPasswordError: 'Wrong e-mail or password.',
    forgotPassword: 'Forgot password?', forgotPasswordComment: 'We will send you a link.',
    resetPassword: 'Reset password', resetPasswordButton: 'Send link', resettingPassword: 'Sending',
    resetPasswordEmailSentTitle: 'Link sent', resetPasswordEmailSentText: 'Check your e-mail.',
    passwordChange: 'Change password', passwordChangeComment: 'Choose a new password.',
    passwordChanging: 'Changing password', passwordChangeNoEmail: 'No e-mail account.',
    verificationEmailDialogTitle: 'We sent a link to {email}.', verificationEmailSendingTitle: 'Sending',
    verificationEmailSentTitle: 'Verify your e-mail', verificationEmailSentText: 'Open the link we sent.',
    sendVerificationEmailAgain: 'Send again', dontWantVerificationButtonTitle: 'Use another e-mail',
    deleteAccount: 'Delete account', deleteAccountCancel: 'Keep my account', deletingTitle: 'Deleting',
    deletingAccountRequiresPassword: 'Enter your password to delete your account.'
  };
  var LOG_IN = {
    authenticationData: AUTH_TEXTS,
    buttons: [{ authProviderId: 'password', title: 'With e-mail', icon: 'loginEmail' }]
  };

  function showText(out, title, text, buttons) {
    send(out, 'global', 'show_text', { title: title, text: text, data: buttons ? { buttons: buttons } : null });
  }

  var OPEN = {
    flip_board: function (out) { if (games[menuScreen]) send(out, menuScreen, 'flip_board'); },
    board_style: function (out) { send(out, 'global', 'show_board_style_dialog'); },
    name: function (out) {
      send(out, 'global', 'input_remote_config_value', { questionTag: 'name', value: '', data: { id: 'Your name' } });
    },
    coach: function (out) { send(out, 'global', 'select_coach', { data: SELECT_COACH }); },
    definition: function (out) { send(out, 'global', 'show_chessboard_dialog', PIN); },
    about: function (out) {
      showText(out, 'About', 'A chess coach in your pocket.',
        [{ label: 'Nice', action: 'about_liked', parameters: null, isDangerous: false }]);
    },
    subscribe: function (out) { send(out, 'global', 'show_subscription_dialog', { source: 'menu' }); },
    log_in: function (out) { send(out, 'global', 'show_log_in_dialog', { logInDialogData: LOG_IN, isDismissible: true }); },
    share_games: function (out) { send(out, 'global', 'share_all_games'); },
    // A reminder five seconds later: it shows if the player has left the app by then.
    reminder: function (out) {
      send(out, 'global', 'schedule_push_notifications', {
        pushData: [{ id: 'reminder', title: 'Time to play', message: 'Your coach is waiting.', timestampMs: Date.now() + 5000 }]
      });
    },
    note: function (out) {
      send(out, 'play', 'input_request', {
        prompt: 'A note on this game', data: {}, lengthLimit: 40, defaultText: '', questionTag: 'note'
      });
    },
    pieces: function (out) { send(out, 'play', 'show_lesson_overlay', { key: 'htpm' }); },
    promote: function (out) {
      var chess = new Chess('4k3/P7/8/8/8/8/8/4K3 w - - 0 1');
      // A position to practise, not a game: it does not end by itself.
      games.play = { chess: chess, initialFen: chess.fen(), player: 'w', practice: true };
      send(out, 'play', 'init_game', { gameState: gameState(games.play) });
    },
    resign: function (out) {
      if (games.play) send(out, 'play', 'save_game_final_pgn', { value: games.play.chess.pgn() });
      send(out, 'playChessEngine', 'stop_engine');
      send(out, 'play', 'game_end_summary', { summary: SUMMARY, questionTag: 'resigned' });
      homeWinrate(out, 'lost');
    }
  };

  var handlers = {
    // The menu buttons of the home screen and of the game screen.
    global_user_interface_event: function (ev, out) {
      if (ev.id === 'tap_home_menu_button') send(out, 'global', 'show_fancy_menu', { data: HOME_MENU });
    },
    // The game's control buttons: menu, hint and undo.
    user_interface_event: function (ev, out) {
      var name = screen(ev), game = games[name];
      if (ev.id === 'tap_game_menu_button') {
        menuScreen = name;
        send(out, 'global', 'show_fancy_menu', { data: GAME_MENU });
      }
      if (ev.id === 'tap_game_hint_button' && game) analyse(out, name, 'hint');
      if (ev.id === 'tap_game_undo_button' && game) undo(out, name, game);
    },
    fancy_menu_option_selected: function (ev, out) {
      if (OPEN[ev.selectedMenuOptionId]) OPEN[ev.selectedMenuOptionId](out);
    },
    player_response: function (ev, out) { showText(out, 'Answer', 'You chose ' + ev.action + '.'); },
    change_board_style: function (ev, out) {
      SETTINGS.boardStyle = ev.style;
      send(out, 'global', 'settings', { settings: SETTINGS });
      keepSettings(out);
    },
    coach_changed: function (ev, out) {
      SETTINGS.currentCoachId = ev.value;
      send(out, 'global', 'settings', { settings: SETTINGS });
      keepSettings(out);
    },
    global_input_response: function (ev, out) {
      if (ev.questionTag === 'paywall_title') return forceRemoteConfig(out, ev.input);
      showText(out, 'Answer', 'Your ' + ev.questionTag + ': "' + ev.input + '".');
    },
    input_response: function (ev, out) {
      send(out, screen(ev), 'show_game_text', { title: 'Noted', text: 'Your ' + ev.questionTag + ': "' + ev.input + '".', data: null });
    },
    choice_response: function (ev, out) {
      if (CHOSEN[ev.action]) return CHOSEN[ev.action](out);
      send(out, screen(ev), 'show_game_text', { title: 'Answer', text: 'You chose ' + ev.action + '.', data: null });
    },
    did_sign_in: function (ev, out) { showText(out, 'Signed in', 'Signed in as ' + ev.email + '.'); },
    character_init: function (ev, out) {
      restore(ev, out);
      send(out, 'global', 'character_initialized', { logInDialogData: null });
      homeWinrate(out, null);
    },

    // The play tab: the game, its control buttons and the coach's greeting in the chat.
    active_hud_button_changed: function (ev, out) {
      if (ev.name !== 'GAME') send(out, 'global', 'clear_speech_global');
      if (ev.name === 'GAME') {
        // The play screen is the active game screen, the one whose lines are spoken.
        send(out, 'global', 'mode', { modeData: { activeGameScreen: 'PLAY', showCapturedPiecesForLesson: null, lessonKey: null } });
        showGame(out, 'play');
        send(out, 'play', 'update_game_buttons', { buttons: GAME_BUTTONS });
        send(out, 'play', 'say', {
          id: 1, line: GREETING, plainLine: GREETING, hasPlayerName: false,
          opponentId: COACH, locale: 'en', triggeredByUIEvent: null
        });
      }
      if (ev.name === 'LESSONS') send(out, 'global', 'lesson_state', lessonState());
    },

    // A tap on an open lesson opens the lesson screen on its board; leaving it goes back to the list.
    request_lesson_dialog: function (ev, out) {
      var found = null;
      lessonState().lessonSections.forEach(function (section) {
        section.lessons.forEach(function (l) { if (l.codename === ev.lessonName && !l.locked) found = l; });
      });
      if (!found) return;
      send(out, 'global', 'mode', { modeData: { activeGameScreen: 'LESSON', showCapturedPiecesForLesson: false, lessonKey: found.codename } });
      send(out, 'lesson', 'setup_lesson', { title_info: { title: found.name, chapterIndex: 0, chaptersCount: 3 } });
      showGame(out, 'lesson');
      lessonOpened(out, found.codename);
    },

    request_leave_lesson: function (ev, out) {
      send(out, 'global', 'mode', { modeData: { activeGameScreen: 'PLAY', showCapturedPiecesForLesson: null, lessonKey: null } });
    },

    // A tap on the home win rate opens the stats and achievements screen.
    show_winrate_results_menu: function (ev, out) {
      seenGames(out);
      send(out, 'global', 'show_stats_and_achievements', { data: STATS });
    },

    // A tap on an achievement tile shows its banner.
    request_achievement_description: function (ev, out) {
      STATS.achievementsSection.list.forEach(function (a) {
        if (a.id === ev.achievementId) send(out, 'global', 'show_achievement', { achievement: a });
      });
    },

    request_start_training: function (ev, out) {
      showGame(out, 'train');
    },

    // The player's move: the new state, then the bot's reply (training: the engine's analysis)
    // is asked of the engine.
    move_made: function (ev, out) {
      var name = screen(ev), game = games[name];
      if (!game) return;
      var move = game.chess.move({ from: ev.from, to: ev.to, promotion: ev.promotion || undefined });
      send(out, name, 'update_game_state', { gameState: gameState(game) });
      if (move) playerMoved(out, name, move);
      if (move && !game.chess.game_over()) {
        if (name === 'train') analyse(out, name, 'train');
        else send(out, name + 'ChessEngine', 'fetch_bot_move',
          { fen: game.chess.fen(), komodoElo: BOT_ELO, personality: 'default', book: null });
      }
      endIfOver(out, name);
    },

    // The bot's move or an analysis (komodo_depth), when the result answers the position the
    // engine was asked about.
    engine_result: function (ev, out) {
      var name = screen(ev), game = games[name];
      if (game && ev.fen === game.chess.fen()) {
        if (ev.komodo_depth != null) analysisResult(out, name, game, ev);
        else if (ev.komodoElo != null) botMove(out, name, game, ev);
        else if (ev.botName != null) botChat(out, name, ev);
      }
      endIfOver(out, name);
    }
  };

  // The game's control buttons (hint, undo), a game that ends by itself, and training; the
  // settings (with the account) and help menus of the home menu.
  function uciMoves(chess) {
    return chess.history({ verbose: true }).map(function (m) { return m.from + m.to + (m.promotion || ''); });
  }
  // The engine analyses the screen's position; its answer is a hint (play) or a comment and a
  // reply (train).
  function analyse(out, name, purpose) {
    var game = games[name];
    game.analysis = purpose;
    send(out, name + 'ChessEngine', 'analyze_position', {
      initialFen: game.initialFen, fen: game.chess.fen(), komodo_level: 20, komodo_depth: 8,
      moves: uciMoves(game.chess)
    });
  }
  // A game that ended on the board: its PGN is saved and its summary shown, once.
  function endIfOver(out, name) {
    var game = games[name];
    if (!game || game.ended || game.practice || !game.chess.game_over()) return;
    game.ended = true;
    var summary = JSON.parse(JSON.stringify(SUMMARY));
    var result = !game.chess.in_checkmate() ? 'draw' : game.chess.turn() === game.player ? 'lost' : 'won';
    summary.title = { draw: 'Draw', lost: 'Checkmate: you lost', won: 'Checkmate: you won' }[result];
    if (game.chess.in_checkmate()) {
      var king = gameState(game).piecesAtSquares, mated = game.chess.turn() === 'w' ? 'K' : 'k';
      Object.keys(king).forEach(function (square) {
        if (king[square] !== mated) return;
        send(out, name, 'special_effect',
          { special_effect_type: 'shake_king', progress_lessons: [], animationLocation: square });
      });
    }
    send(out, name, 'save_game_final_pgn', { value: game.chess.pgn() });
    send(out, name, 'game_end_summary', { summary: summary, questionTag: 'game_over' });
    if (name === 'play') homeWinrate(out, result);
  }
  // Undo takes back the player's move and the bot's answer to it.
  function undo(out, name, game) {
    var before = gameState(game), last = game.chess.undo();
    if (!last) {
      send(out, name, 'show_game_text', { title: 'Undo', text: 'There is no move to take back.', data: null });
      return;
    }
    if (game.chess.turn() !== game.player) game.chess.undo();
    game.ended = false;
    send(out, name, 'undo_response', {
      moveFrom: last.from, moveTo: last.to, gameStateBeforeUndo: before, gameStateAfterUndo: gameState(game)
    });
  }
  function botMove(out, name, game, ev) {
    var found = engineMove(String(ev.detailedResults));
    var move = found && game.chess.move(found);
    if (!move) return;
    send(out, name, 'move', {
      from: move.from, to: move.to, promotion: move.promotion || null, gameStateAfterMove: gameState(game)
    });
  }
  // An analysis is a hint (play) or a comment and a reply (train).
  function analysisResult(out, name, game, ev) {
    var lines = [];
    try { lines = JSON.parse(ev.detailedResults) || []; } catch (e) { }
    var found = lines.length && engineMove(lines[0].pv), move = found && game.chess.move(found);
    if (!move) return;
    if (game.analysis === 'hint') {
      game.chess.undo();
      send(out, name, 'draw_shape', { from: move.from, to: move.to, color: 'success', type: 'only' });
      hintGiven(out, name, move);
      send(out, name, 'show_game_text', { title: 'Hint', text: 'Try ' + move.san + '.', data: null });
    } else {
      send(out, name, 'move', {
        from: move.from, to: move.to, promotion: move.promotion || null, gameStateAfterMove: gameState(game)
      });
      send(out, name, 'show_game_text',
        { title: 'Training', text: "The engine's best line was " + lines[0].pv + '.', data: null });
    }
  }
  // After a game that ended on the board, closing its summary starts a new one.
  handlers.game_end_closed = function (ev, out) {
    var name = screen(ev);
    if (!games[name] || !games[name].ended) return;
    delete games[name];
    showGame(out, name);
  };

  function settingsMenu() {
    var sound = option('sound', 'Sound'), music = option('music', 'Music'),
      volume = option('music_volume_slider', 'Music volume'), language = option('language', 'Language'),
      speaking = option('speaking', "Speak the coach's lines");
    sound.rightElement = { switchState: SETTINGS.soundEnabled };
    speaking.rightElement = { switchState: SETTINGS.speakingMode };
    music.rightElement = { text: SETTINGS.maybeMusicFile || 'Off' };
    volume.bottomElement = { slider: { id: 'music_volume', min: 0, max: 1, value: SETTINGS.musicVolume } };
    language.rightElement = { text: SETTINGS.locale };
    [sound, speaking, music, volume].forEach(function (o) { o.dismissMenuOnTap = false; });
    return subMenu('settings', 'Settings', [sound, speaking, music, volume, language, option('account', 'Account')]);
  }
  function subMenu(id, prompt, options) {
    var m = menu(id, prompt, options);
    m.hasBackButton = true;
    return m;
  }
  function changeSettings(out, change) {
    change();
    send(out, 'global', 'settings', { settings: SETTINGS });
    keepSettings(out);
    send(out, 'global', 'show_fancy_menu', { data: settingsMenu() });
  }
  HOME_MENU.menuOptions.push(option('settings', 'Settings'), option('help', 'Help and links'));
  var MUSIC = [null, 'Bughouse', 'Porchside'], LOCALES = ['en', 'de', 'es', 'fr'];
  var HELP_MENU = subMenu('help', 'Help and links', [option('feedback', 'Send feedback'),
    option('privacy', 'Privacy policy'), option('terms', 'Terms and conditions'), option('review', 'Rate the app'),
    option('store_review', 'Review it in the store'), option('store', 'Open the app store'),
    option('discord', 'Join us on Discord'), option('share_app', 'Share the app')]);
  var ACCOUNT_MENU = subMenu('account_menu', 'Account', [option('log_out', 'Log out'),
    option('change_password', 'Change password'), option('delete_account', 'Delete account'),
    option('restore', 'Restore purchases'), option('manage', 'Manage subscription')]);
  function globalAction(action, fields) { return function (out) { send(out, 'global', action, fields && fields()); }; }
  OPEN.settings = function (out) { send(out, 'global', 'show_fancy_menu', { data: settingsMenu() }); };
  OPEN.sound = function (out) { changeSettings(out, function () { SETTINGS.soundEnabled = !SETTINGS.soundEnabled; }); };
  OPEN.music = function (out) {
    changeSettings(out, function () {
      SETTINGS.maybeMusicFile = MUSIC[(MUSIC.indexOf(SETTINGS.maybeMusicFile) + 1) % MUSIC.length];
    });
  };
  OPEN.language = function (out) {
    send(out, 'global', 'show_fancy_menu', { data: subMenu('languages', 'Language', LOCALES.map(function (l) {
      var o = option('locale_' + l, l);
      o.isSelected = l === SETTINGS.locale;
      return o;
    })) });
  };
  LOCALES.forEach(function (l) {
    OPEN['locale_' + l] = function (out) { changeSettings(out, function () { SETTINGS.locale = l; }); };
  });
  OPEN.help = function (out) { send(out, 'global', 'show_fancy_menu', { data: HELP_MENU }); };
  OPEN.account = function (out) { send(out, 'global', 'show_fancy_menu', { data: ACCOUNT_MENU }); };
  OPEN.feedback = globalAction('send_feedback', function () {
    return { data: { initialSkillLevel: 'beginner', currentSkillLevel: 'beginner', subject: 'Feedback' } };
  });
  OPEN.privacy = globalAction('show_privacy_policy');
  OPEN.terms = globalAction('show_terms_and_conditions');
  OPEN.review = globalAction('request_review');
  OPEN.store_review = globalAction('forward_to_store_review_page');
  OPEN.store = globalAction('open_app_store');
  OPEN.discord = globalAction('join_discord');
  OPEN.share_app = globalAction('share_string', function () {
    return { value: 'I am learning chess with my coach.', coachId: SETTINGS.currentCoachId };
  });
  OPEN.log_out = globalAction('log_out');
  OPEN.change_password = globalAction('show_change_password_dialog', function () { return { data: AUTH_TEXTS }; });
  OPEN.delete_account = globalAction('delete_account', function () { return { data: AUTH_TEXTS }; });
  OPEN.restore = globalAction('restore_purchases', function () { return { source: 'menu' }; });
  OPEN.manage = globalAction('manage_subscription');
  handlers.menu_slider_value_changed = function (ev, out) {
    if (ev.id !== 'music_volume') return;
    SETTINGS.musicVolume = ev.value;
    send(out, 'global', 'settings', { settings: SETTINGS });
    keepSettings(out);
  };
  handlers.menu_go_back = function (ev, out) { send(out, 'global', 'show_fancy_menu', { data: HOME_MENU }); };
  // After a sign-out the app asks for the sign-in pages.
  handlers.want_login_dialog = function (ev, out) {
    send(out, 'global', 'show_log_in_dialog', { logInDialogData: LOG_IN, isDismissible: true });
  };
  // A translated line with links comes back to be linkified; it is said as translated.
  handlers.linkify = function (ev, out) {
    send(out, screen(ev), 'say_translated_and_linkified', {
      id: ev.id, originalPlainText: ev.originalPlainText, translatedPlainText: ev.translatedPlainText,
      translatedLinkifiedText: ev.translatedPlainText, locale: ev.locale,
      triggeredByUIEvent: ev.triggeredByUIEvent || null
    });
  };

  // Game screen, onboarding and engine chat. The game menu's "Ask the coach" clears the
  // chat and the board's arrows and puts a question with the player's options in the chat
  // (choice_request; a tapped option comes back as choice_response): a tour (the onboarding layout,
  // then the lessons tab with a showcase over the first lesson) or playing alone (the chat cleared,
  // the coach's portrait hidden). "Test my memory" hides the board once the coach has said so,
  // until a delay is over or the player asks for it back, and asks how it went. A hint marks its piece and wiggles the
  // coach's last line; the player's move stops the coach's speech, and a promotion, castling or en
  // passant shows an achievement. A lesson marks its piece's squares. A challenger picked in the
  // coach picker is the play screen's setting and greets the player with its personality's line
  // for the game's mood (fetch_bot_chat); resigning stops the engine. Settings can switch speech on.
  var lineId = 100, lastLine = {}, afterLine = {};   // the last line shown per screen; what follows a line
  function say(out, name, text, opponentId, then) {
    lineId += 1;
    if (then) afterLine[lineId] = then;
    send(out, name, 'say', {
      id: lineId, line: text, plainLine: text, hasPlayerName: false,
      opponentId: opponentId || SETTINGS.currentCoachId, locale: 'en', triggeredByUIEvent: null
    });
  }
  function choices(out, name, buttons) {
    send(out, name, 'choice_request', { buttons: buttons.map(function (b) {
      return { label: b[0], action: b[1], parameters: null, isDangerous: false };
    }) });
  }
  GAME_MENU.menuOptions.push(option('ask', 'Ask the coach'), option('memory', 'Test my memory'),
    option('premium', 'Unlock everything'));
  OPEN.ask = function (out) {
    send(out, 'play', 'clear_chat');
    send(out, 'play', 'clear_shapes');
    say(out, 'play', 'What would you like to do?');
    choices(out, 'play', [['Show me around', 'tour'], ['Let me play alone', 'alone']]);
  };
  // The app clears at once what clear_chat_and_choice clears, so it starts the list.
  OPEN.memory = function (out) {
    if (!games.play) return;
    send(out, 'play', 'clear_chat_and_choice');
    say(out, 'play', 'Picture the position: the board goes away once I have said this.');
    send(out, 'play', 'wait_until_pronunciation_complete');
    send(out, 'play', 'hide_board');
    choices(out, 'play', [['Show it now', 'show_board']]);
    send(out, 'play', 'delay', { durationMs: 30000 });
    send(out, 'play', 'init_game', { gameState: gameState(games.play) });
    say(out, 'play', 'Did you picture it right?');
    choices(out, 'play', [['Yes', 'remembered'], ['No', 'forgot']]);
  };
  OPEN.premium = function (out) { send(out, 'play', 'show_game_subscription_dialog', { source: 'game_menu' }); };
  OPEN.speaking = function (out) { changeSettings(out, function () { SETTINGS.speakingMode = !SETTINGS.speakingMode; }); };
  // The player's answers in the chat.
  var CHOSEN = {
    tour: function (out) {
      send(out, 'play', 'start_onboarding');
      // The options follow once the line is in the onboarding chat.
      say(out, 'play', 'Welcome! Play me here, train with the engine, or learn in the lessons.', null, function (next) {
        choices(next, 'play', [['Show me the lessons', 'tour_lessons']]);
      });
    },
    tour_lessons: function (out) {
      send(out, 'play', 'finish_onboarding');
      send(out, 'global', 'go_to_tab', { value: 'LESSONS' });
      send(out, 'global', 'showcase', { showcaseData: { value: 'LESSON', target: 'rook' } });
    },
    alone: function (out) {
      send(out, 'play', 'clear_chat_and_choice');
      send(out, 'play', 'hide_character_portrait');
    },
    show_board: function (out) { send(out, 'play', 'cancel_pending_delays'); },
    remembered: function (out) { say(out, 'play', 'Well done!'); },
    forgot: function (out) { say(out, 'play', 'It comes with practice.'); }
  };
  handlers.finished_processing_phrase_translation = function (ev, out) {
    var then = afterLine[ev.id];
    lastLine[screen(ev)] = ev.id;
    delete afterLine[ev.id];
    if (then) then(out);
  };
  var MOVE_ACHIEVEMENTS = { p: ['pawn_promoted', 'Pawn promoted'], k: ['castle_kingside', 'Castled kingside'],
    q: ['castle_queenside', 'Castled queenside'], e: ['en_passant', 'En passant'] };
  // The hint marks the piece to move and wiggles the coach's last line, which ends the hint request.
  function hintGiven(out, name, move) {
    send(out, name, 'highlight_square', { square: move.from });
    send(out, name, 'wiggle_last_line', { id: lastLine[name] || 0, triggeredByUIEvent: 'tap_game_hint_button' });
  }
  function playerMoved(out, name, move) {
    send(out, name, 'clear_speech');
    if (move.captured) send(out, name, 'captured_pieces');
    Object.keys(MOVE_ACHIEVEMENTS).forEach(function (flag) {
      var a = MOVE_ACHIEVEMENTS[flag];
      if (move.flags.indexOf(flag) >= 0) send(out, name, 'show_game_achievement', { achievement: {
        id: a[0], name: a[1], presented: true, animateOnViewAppear: false, isWinAtLevel: false, animationDelaySeconds: null
      } });
    });
  }
  // A tapped lesson ends the tour's showcase; its board marks the squares of the lesson's piece.
  var LESSON_PIECES = { rook: 'r', bishop: 'b', knight: 'n' };
  function lessonOpened(out, codename) {
    var pieces = gameState(games.lesson).piecesAtSquares;
    send(out, 'global', 'showcase', { showcaseData: { value: '' } });
    Object.keys(pieces).forEach(function (square) {
      if (pieces[square].toLowerCase() === LESSON_PIECES[codename]) send(out, 'lesson', 'highlight_square', { square: square });
    });
  }
  handlers.challenger_changed = function (ev, out) {
    SETTINGS.currentChallengerId = ev.value;
    send(out, 'play', 'update_settings', { settings: SETTINGS });
    keepSettings(out);
    if (!games.play) showGame(out, 'play');
    var game = games.play;
    send(out, 'playChessEngine', 'fetch_bot_chat', {
      initialFen: game.initialFen, fen: game.chess.fen(), userColor: game.player === 'w' ? 'white' : 'black',
      botName: ev.value, moves: uciMoves(game.chess)
    });
  };
  function botChat(out, name, ev) {
    var chat = {};
    try { chat = JSON.parse(ev.detailedResults) || {}; } catch (e) { }
    if (chat.message) say(out, name, chat.message, ev.botName);
  }
  // The definition of a pin shows a pin: the bishop on b5 pins the knight on c6 to its king.
  var pinned = new Chess('r1bqkbnr/ppp2ppp/2np4/1B2p3/4P3/5N2/PPPP1PPP/RNBQK2R w KQkq - 0 4');
  PIN.gameState = gameState({ chess: pinned, initialFen: pinned.fen(), player: 'w' });
  PIN.gameState.isBoardInteractionEnabled = false;
  PIN.arrows = [{ from: 'b5', to: 'e8', color: 'danger' }];
  PIN.highlights = [{ square: 'c6', color: 'danger' }];

  // The home screen's win rate: the games played since the start, sent at boot and after each game.
  var RECORD = { won: 0, lost: 0, draw: 0 };
  function homeWinrate(out, result) {
    if (result) {
      RECORD[result] += 1;
      gameRecorded(out, result);
    }
    send(out, 'global', 'winrate_homescreen_data', { data: {
      winrateForHomeString: {
        player_won: labeled('Won', String(RECORD.won)), player_lost: labeled('Lost', String(RECORD.lost)),
        draw: labeled('Drawn', String(RECORD.draw))
      },
      titleString: 'Your games', subtitleString: 'Against your coach', nextMilestoneString: 'Next: win a game'
    } });
  }

  // Global, data store and analytics
  // The coach keeps the home win-rate record (database_update, one document) and its settings
  // (state_file_update, the whole collection) in the app's store; the app gives them back in
  // character_init's stateData at the next start.
  var DAY_MS = 24 * 60 * 60 * 1000;
  var dailyReminders = false, DAILY_SWITCH = { switchState: false };
  var unseenGames = 0, remoteConfig = null, subscription = null, trialAsked = false;
  function doc(id, data) { return { documentId: id, data: JSON.stringify(data) }; }
  function keptSettings() { return [doc('settings', { settings: SETTINGS, dailyReminders: dailyReminders })]; }
  function keepSettings(out) {
    send(out, 'dataStore', 'state_file_update', { collection: 'settings', data: keptSettings() });
  }
  // The coach's state as the app's store holds it: collection id to documents.
  function coachState() { return { winrate: [doc('home', RECORD)], settings: keptSettings() }; }
  function storedData(stateData, collection, id) {
    var found = null;
    (stateData[collection] || []).forEach(function (d) { if (d.documentId === id) found = JSON.parse(d.data); });
    return found;
  }
  function restore(ev, out) {
    var record = storedData(ev.stateData, 'winrate', 'home'), kept = storedData(ev.stateData, 'settings', 'settings');
    remoteConfig = ev.remoteConfig;
    subscription = ev.subscriptionStatus;
    if (record) Object.keys(RECORD).forEach(function (k) { RECORD[k] = record[k]; });
    if (!kept) return;
    Object.keys(kept.settings).forEach(function (k) { SETTINGS[k] = kept.settings[k]; });
    dailyReminders = DAILY_SWITCH.switchState = kept.dailyReminders;
    send(out, 'global', 'settings', { settings: SETTINGS });
  }
  // After each game of the play tab: the record is stored, the badge of the home menu button counts
  // the games not yet seen in the stats screen, analytics and Iterable hear of it.
  function gameRecorded(out, result) {
    var games = RECORD.won + RECORD.lost + RECORD.draw, s = subscription;
    send(out, 'dataStore', 'database_update', { collection: 'winrate', document: doc('home', RECORD) });
    send(out, 'global', 'achievements_badge', { value: ++unseenGames });
    send(out, 'analytics', 'an_log_event', { eventName: 'game_ended', withEventProperties: { result: result } });
    send(out, 'analytics', 'an_set_value', { forKey: 'games_played', value: String(games) });
    send(out, 'analytics', 'log', { level: 'coach', message: 'Game ended (' + result + '), ' + games + ' played' });
    var data = {
      activeProductIdentifier: s.activeProductIdentifier || '', currentSkillLevel: 'beginner', initialSkillLevel: null,
      isFreeTrialAvailable: s.isFreeTrialAvailable, isSubscribed: s.isSubscribed,
      numberOfGamesCompletedForAllDevices: games, playerName: null, subscriptionDuration: s.subscriptionDuration,
      subscriptionPeriodType: s.periodType, subscriptionStore: s.subscriptionStore, subscriptionWillRenew: s.willRenew,
      shouldGetPushNotificationsFromIterable: false, crmDailyGameRemindersStatus: dailyReminders
    };
    send(out, 'dataStore', 'set_iterable_properties', { data: data, asString: JSON.stringify(data) });
  }
  function seenGames(out) {
    unseenGames = 0;
    send(out, 'global', 'achievements_badge', { value: 0 });
  }
  handlers.subscription_status = function (ev, out) {
    subscription = ev.subscriptionStatus;
    if (!trialAsked) return;
    trialAsked = false;
    showText(out, 'Free trial', 'Free trial available: ' + (subscription.isFreeTrialAvailable ? 'yes' : 'no') +
      '. Subscribed: ' + (subscription.isSubscribed ? 'yes' : 'no') + '.');
  };
  handlers.update_remote_config = function (ev) { remoteConfig = ev.remoteConfig; };
  // The paywall title typed in the developer menu's prompt goes into the app's remote config.
  function forceRemoteConfig(out, title) {
    var config = JSON.parse(JSON.stringify(remoteConfig));
    config.PAYWALL_VARIANT_A.title = title;
    send(out, 'global', 'force_remote_config_update', { value: config });
  }
  var DAILY = option('daily_reminders', 'Daily reminders');
  DAILY.rightElement = DAILY_SWITCH;
  DAILY.dismissMenuOnTap = false;
  HOME_MENU.menuOptions.push(option('play', 'Play a game'), DAILY, option('developer', 'Developer'));
  var DEVELOPER_MENU = subMenu('developer', 'Developer', [option('user_ids', 'Show my user ids'),
    option('save_state', 'Copy my progress'), option('load_state', 'Paste my progress'),
    option('paywall_title', 'Paywall title'), option('free_trial', 'Check the free trial')]);
  OPEN.play = globalAction('go_to_tab', function () { return { value: 'GAME' }; });
  OPEN.daily_reminders = function (out) {
    dailyReminders = DAILY_SWITCH.switchState = !dailyReminders;
    if (dailyReminders) {
      send(out, 'global', 'schedule_push_notifications', { pushData: [{
        id: 'daily', title: 'Time to play', message: 'Your coach is waiting.', timestampMs: Date.now() + DAY_MS
      }] });
    } else send(out, 'global', 'cancel_push_notifications', { identifiers: ['daily'] });
    keepSettings(out);
    send(out, 'global', 'show_fancy_menu', { data: HOME_MENU });
  };
  OPEN.developer = function (out) { send(out, 'global', 'show_fancy_menu', { data: DEVELOPER_MENU }); };
  OPEN.user_ids = globalAction('show_user_ids');
  OPEN.save_state = globalAction('save_state_to_clipboard', function () {
    return { stateString: JSON.stringify(coachState()) };
  });
  OPEN.load_state = globalAction('load_state_from_clipboard');
  OPEN.paywall_title = function (out) {
    send(out, 'global', 'input_remote_config_value', {
      questionTag: 'paywall_title', value: remoteConfig.PAYWALL_VARIANT_A.title || '', data: { id: 'Paywall title' }
    });
  };
  OPEN.free_trial = function (out) {
    trialAsked = true;
    send(out, 'global', 'test_free_trial');
  };

  jsEnv.kotlinHandleEvent = function (ev) {
    var out = {};
    LISTS.forEach(function (list) { out[list] = []; });
    var handler = handlers[ev.what];
    if (handler) handler(ev, out);
    return out;
  };
})();
