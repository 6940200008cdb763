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

  // The game menu (the control buttons' menu button): flipping the board is its one option.
  var GAME_MENU = {
    id: 'game_menu', prompt: 'Menu', subtitle: null, hasBackButton: false, isDismissible: true, hasCloseButton: true,
    menuOptions: [{
      id: 'flip_board', title: 'Flip board', leftElement: null, rightElement: null, bottomElement: null,
      isSelected: false, isBorderless: false, dismissMenuOnTap: true
    }]
  };
  var menuScreen = null;   // the game screen whose menu is open

  // The engine's answer names its move in UCI (e7e5, e7e8q): as the JSON field move/bestmove, or
  // as the first such word of the text.
  function engineMove(text) {
    var fields = {};
    try { fields = JSON.parse(text) || {}; } catch (e) { }
    var found = /\b([a-h][1-8])([a-h][1-8])([qrbn]?)\b/.exec(fields.move || fields.bestmove || text);
    return found && { from: found[1], to: found[2], promotion: found[3] || undefined };
  }

  var handlers = {
    character_init: function (ev, out) {
      send(out, 'global', 'character_initialized', { logInDialogData: null });
    },

    // The play tab: the game, its control buttons and the coach's greeting in the chat.
    active_hud_button_changed: function (ev, out) {
      if (ev.name === 'GAME') {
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
    },

    request_leave_lesson: function (ev, out) {
      send(out, 'global', 'mode', { modeData: { activeGameScreen: 'PLAY', showCapturedPiecesForLesson: null, lessonKey: null } });
    },

    // A tap on the home win rate opens the stats and achievements screen.
    show_winrate_results_menu: function (ev, out) {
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

    // The player's move: the new state, then the bot's reply is asked of the engine.
    move_made: function (ev, out) {
      var name = screen(ev), game = games[name];
      if (!game) return;
      var move = game.chess.move({ from: ev.from, to: ev.to, promotion: ev.promotion || undefined });
      send(out, name, 'update_game_state', { gameState: gameState(game) });
      if (move && !game.chess.game_over()) {
        send(out, name + 'ChessEngine', 'fetch_bot_move',
          { fen: game.chess.fen(), komodoElo: BOT_ELO, personality: 'default', book: null });
      }
    },

    user_interface_event: function (ev, out) {
      if (ev.id !== 'tap_game_menu_button') return;
      menuScreen = screen(ev);
      send(out, 'global', 'show_fancy_menu', { data: GAME_MENU });
    },

    fancy_menu_option_selected: function (ev, out) {
      if (ev.menuId === 'game_menu' && ev.selectedMenuOptionId === 'flip_board' && games[menuScreen]) {
        send(out, menuScreen, 'flip_board');
      }
    },

    // The bot's move, when the result answers the position the bot was asked about.
    engine_result: function (ev, out) {
      var name = screen(ev), game = games[name];
      if (!game || ev.komodoElo == null || ev.fen !== game.chess.fen()) return;
      var found = engineMove(String(ev.detailedResults));
      var move = found && game.chess.move(found);
      if (!move) return;
      send(out, name, 'move', {
        from: move.from, to: move.to, promotion: move.promotion || null, gameStateAfterMove: gameState(game)
      });
    }
  };

  jsEnv.kotlinHandleEvent = function (ev) {
    var out = {};
    LISTS.forEach(function (list) { out[list] = []; });
    var handler = handlers[ev.what];
    if (handler) handler(ev, out);
    return out;
  };
})();
