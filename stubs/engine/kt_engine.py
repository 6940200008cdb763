#!/usr/bin/env python3
"""Stand-in for the app's native chess engine binary (nativeLibraryDir/libkt.so): a host program.

The app starts this file as a UCI engine process (installed as libkt.so in the app's nativeLibraryDir,
as an APK install would; the host copies or links it there and makes it executable). It speaks the
commands the app writes (chessExplanationEngine/*) and answers in the form the app reads back; the
search itself is handed to Debian's `stockfish` (UCI). Python 3 standard library only.

Commands (one a line on stdin; answers one a line on stdout):
  uci                          -> id lines, option lines, uciok
  isready                      -> readyok
  setoption name N [value V]   -> kept; the ones stockfish knows are handed on
  ucinewgame                   -> new game, start position
  position startpos|fen F [moves M...]
  push M                       -> plays move M (UCI such as e2e4, or SAN such as Nf3) in the position
  d                            -> FEN: <fen of the position>
  fetch analysis               -> json [{"pv":"e2e4 e7e5 ...","score":cp,"mateIn":n,"depth":d,"multipv":k}, ...]
                                  (score in centipawns from the side to move; mateIn 0 unless a mate is seen;
                                  depth from option HandleContinuationsDepth, else 12; lines from option MultiPV)
  fetch botmove elo E personality P [book "PATH"]
                               -> json {"move":"e2e4","san":"e4","book":true|false,"elo":E,"personality":"P"}
                                  (a book move when the position is in the book at PATH, else stockfish
                                  weakened to Elo E; "move" is null when the side to move has no move)
  bot load name ID json {...}  -> keeps the bot personality ID
  fetch botchat                -> json {"bot":"ID","mood":"start|check|winning|losing|equal","message":"...","score":cp}
                                  (bot from option BotName, the user's side from option UserColor; mood "start" on
                                  the first move, else from the score seen from the bot's side; the message is the
                                  loaded personality's chat line for the mood, or null)
  go ... / stop                -> handed to stockfish in the position, its info and bestmove lines relayed
  quit                         -> exits

Opening book file (text): one line of play per line, UCI moves from the standard start position; '#' starts a
comment. A position is in the book when a line passes through it; the moves played next from it there are the
book moves, weighted by how many lines play them.
Bot personality file (JSON): {"name": "...", "chat": {"start": [...], "check": [...], "winning": [...],
"losing": [...], "equal": [...]}}.

Stockfish is looked up in $STOCKFISH, then PATH, then /usr/games/stockfish and /usr/bin/stockfish.
"""
import json
import os
import queue
import random
import shlex
import shutil
import subprocess
import sys
import threading

START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
OUT_LOCK = threading.Lock()


def out(line):
    with OUT_LOCK:
        sys.stdout.write(line + "\n")
        sys.stdout.flush()


def find_stockfish():
    for path in (os.environ.get("STOCKFISH"), shutil.which("stockfish"),
                 "/usr/games/stockfish", "/usr/bin/stockfish"):
        if path and os.path.isfile(path) and os.access(path, os.X_OK):
            return path
    return None


class Stockfish:
    """The stockfish process; its output lines are read on a thread into a queue."""

    def __init__(self, path):
        self.proc = subprocess.Popen([path], stdin=subprocess.PIPE, stdout=subprocess.PIPE,
                                     stderr=subprocess.DEVNULL, universal_newlines=True, bufsize=1)
        self.lines = queue.Queue()
        threading.Thread(target=self._read, daemon=True).start()
        self.options = {}  # lower-case name -> option line
        self.send("uci")
        for line in self.until(lambda l: l == "uciok"):
            if line.startswith("option name "):
                name = line[len("option name "):].split(" type ")[0]
                self.options[name.lower()] = line

    def _read(self):
        for line in self.proc.stdout:
            self.lines.put(line.rstrip("\r\n"))
        self.lines.put(None)

    def send(self, line):
        self.proc.stdin.write(line + "\n")
        self.proc.stdin.flush()

    def until(self, done):
        """Lines up to and including the first one for which done() is true."""
        while True:
            line = self.lines.get()
            if line is None:
                raise SystemExit("stockfish ended")
            yield line
            if done(line):
                return

    def spin_range(self, name):
        words = self.options.get(name.lower(), "").split()
        try:
            return int(words[words.index("min") + 1]), int(words[words.index("max") + 1])
        except (ValueError, IndexError):
            return None

    def set_position(self, base_fen, moves):
        self.send("position fen " + base_fen + (" moves " + " ".join(moves) if moves else ""))

    def board(self, base_fen, moves):
        """(fen, in_check) of the position."""
        self.set_position(base_fen, moves)
        self.send("d")
        fen, check = None, False
        for line in self.until(lambda l: l.startswith("Checkers:")):
            if line.startswith("Fen: "):
                fen = line[5:].strip()
            elif line.startswith("Checkers:"):
                check = bool(line[len("Checkers:"):].strip())
        return fen, check

    def legal_moves(self, base_fen, moves):
        self.set_position(base_fen, moves)
        self.send("go perft 1")
        found = []
        for line in self.until(lambda l: l.startswith("Nodes searched")):
            head, sep, tail = line.partition(": ")
            if sep and tail.strip() == "1" and 4 <= len(head) <= 5:
                found.append(head)
        return found

    def search(self, base_fen, moves, go):
        """Runs `go ...` in the position; returns (final info per multipv, bestmove)."""
        self.set_position(base_fen, moves)
        self.send(go)
        infos = {}
        best = None
        for line in self.until(lambda l: l.startswith("bestmove")):
            if line.startswith("bestmove"):
                best = line.split()[1] if len(line.split()) > 1 else None
            elif line.startswith("info ") and " pv " in line and " bound" not in line:
                info = parse_info(line)
                if info:
                    infos[info["multipv"]] = info
        return [infos[k] for k in sorted(infos)], (None if best == "(none)" else best)


def parse_info(line):
    words = line.split()
    info = {"multipv": 1}
    i = 1
    while i < len(words):
        w = words[i]
        if w == "depth":
            info["depth"] = int(words[i + 1])
        elif w == "multipv":
            info["multipv"] = int(words[i + 1])
        elif w == "score" and words[i + 1] in ("cp", "mate"):
            info[words[i + 1]] = int(words[i + 2])
        elif w == "pv":
            info["pv"] = words[i + 1:]
            break
        i += 1
    if "depth" not in info or "pv" not in info or ("cp" not in info and "mate" not in info):
        return None
    return info


def fen_board(fen):
    """square name -> piece letter of a FEN."""
    board = {}
    for r, row in enumerate(fen.split()[0].split("/")):
        f = 0
        for c in row:
            if c.isdigit():
                f += int(c)
            else:
                board["abcdefgh"[f] + str(8 - r)] = c
                f += 1
    return board


def valid_fen(fen):
    fields = fen.split()
    if len(fields) < 4 or fields[1] not in ("w", "b"):
        return False
    rows = fields[0].split("/")
    if len(rows) != 8:
        return False
    for row in rows:
        if sum(int(c) if c.isdigit() else 1 for c in row) != 8 or any(c not in "12345678pnbrqkPNBRQK" for c in row):
            return False
    return fields[0].count("K") == 1 and fields[0].count("k") == 1


class Engine:
    def __init__(self, sf):
        self.sf = sf
        self.options = {}  # lower-case name -> value string
        self.bots = {}
        self.books = {}
        self.base_fen = START_FEN
        self.moves = []
        self._board = None
        self.relay = None

    # position

    def set_position(self, base_fen, moves=()):
        self.base_fen, self.moves, self._board = base_fen, [], None
        for m in moves:
            self.push(m)

    def board(self):
        if self._board is None:
            self._board = self.sf.board(self.base_fen, self.moves)
        return self._board

    def fen(self):
        return self.board()[0]

    def san(self, fen, move, legal, with_suffix):
        board = fen_board(fen)
        piece = board.get(move[:2], "").upper()
        if piece == "K" and abs(ord(move[0]) - ord(move[2])) == 2:
            san = "O-O" if move[2] == "g" else "O-O-O"
        elif piece == "P":
            capture = move[0] != move[2]
            san = (move[0] + "x" if capture else "") + move[2:4] + ("=" + move[4].upper() if len(move) > 4 else "")
        else:
            rivals = [m for m in legal if m != move and m[2:4] == move[2:4] and board.get(m[:2], "").upper() == piece]
            dis = ""
            if rivals:
                if all(m[0] != move[0] for m in rivals):
                    dis = move[0]
                elif all(m[1] != move[1] for m in rivals):
                    dis = move[1]
                else:
                    dis = move[:2]
            san = piece + dis + ("x" if move[2:4] in board else "") + move[2:4]
        if with_suffix:
            after = self.moves + [move]
            if self.sf.board(self.base_fen, after)[1]:
                san += "#" if not self.sf.legal_moves(self.base_fen, after) else "+"
        return san

    def to_uci(self, text):
        """The legal move that `text` (UCI or SAN) names in the position, or None."""
        legal = self.sf.legal_moves(self.base_fen, self.moves)
        if text.lower() in legal:
            return text.lower()
        plain = text.rstrip("+#!?").replace("0", "O")
        fen = self.fen()
        for m in legal:
            if self.san(fen, m, legal, False) == plain:
                return m
        return None

    def push(self, text):
        move = self.to_uci(text)
        if move is None:
            out("info string illegal move " + text)
            return
        self.moves.append(move)
        self._board = None

    # options

    def set_option(self, name, value):
        self.options[name.lower()] = value
        if name.lower() in self.sf.options and name.lower() not in ("uci_limitstrength", "uci_elo"):
            self.sf.send("setoption name " + name + ("" if value is None else " value " + value))

    def int_option(self, name, default):
        try:
            return int(self.options.get(name.lower()))
        except (TypeError, ValueError):
            return default

    # requests

    def fetch_analysis(self):
        depth = max(1, min(20, self.int_option("HandleContinuationsDepth", 12)))
        infos, _ = self.sf.search(self.base_fen, self.moves, "go depth %d" % depth)
        lines = []
        for info in infos:
            mate = info.get("mate", 0)
            score = info["cp"] if "cp" in info else (100000 if mate > 0 else -100000)
            lines.append({"pv": " ".join(info["pv"]), "score": score, "mateIn": mate,
                          "depth": info["depth"], "multipv": info["multipv"]})
        out("json " + json.dumps(lines))

    def book_moves(self, path):
        """fen (first four fields) -> {move: weight} for the book file at path."""
        if path not in self.books:
            table = {}
            try:
                with open(path, encoding="utf-8") as f:
                    text = f.read()
            except (OSError, UnicodeDecodeError):
                text = ""
            for raw in text.splitlines():
                played = raw.split("#")[0].split()
                for i, move in enumerate(played):
                    key = " ".join(self.sf.board(START_FEN, played[:i])[0].split()[:4])
                    table.setdefault(key, {})
                    table[key][move] = table[key].get(move, 0) + 1
            self.books[path] = table
        return self.books[path]

    def fetch_botmove(self, args):
        words = shlex.split(args)
        settings = dict(zip(words[0::2], words[1::2]))
        try:
            elo = int(settings.get("elo", "1500"))
        except ValueError:
            elo = 1500
        personality = settings.get("personality", "")
        legal = self.sf.legal_moves(self.base_fen, self.moves)
        fen = self.fen()
        move, from_book = None, False
        if "book" in settings and legal:
            known = self.book_moves(settings["book"]).get(" ".join(fen.split()[:4]), {})
            known = {m: w for m, w in known.items() if m in legal}
            if known:
                move = random.choices(list(known), weights=list(known.values()))[0]
                from_book = True
        if move is None and legal:
            low, high = self.sf.spin_range("UCI_Elo") or (1350, 2850)
            if elo >= low:
                self.sf.send("setoption name UCI_LimitStrength value true")
                self.sf.send("setoption name UCI_Elo value %d" % min(elo, high))
            else:
                self.sf.send("setoption name Skill Level value %d" % max(0, min(20, 20 * elo // low)))
            _, move = self.sf.search(self.base_fen, self.moves, "go movetime 100")
            self.sf.send("setoption name UCI_LimitStrength value false")
            self.sf.send("setoption name Skill Level value 20")
            if move not in legal:
                move = legal[0]
        reply = {"move": move, "san": self.san(fen, move, legal, True) if move else None, "book": from_book,
                 "elo": elo, "personality": personality}
        out("json " + json.dumps(reply))

    def bot_load(self, args):
        # name ID json {...}
        head, sep, body = args.partition(" json ")
        words = head.split()
        if not sep or len(words) != 2 or words[0] != "name":
            out("info string bad bot load")
            return
        try:
            self.bots[words[1]] = json.loads(body)
        except ValueError:
            out("info string bad bot json for " + words[1])

    def fetch_botchat(self):
        bot_id = self.options.get("botname") or ""
        user = (self.options.get("usercolor") or "white").lower()
        bot_side = "b" if user.startswith("w") else "w"
        fen, check = self.board()
        infos, _ = self.sf.search(self.base_fen, self.moves, "go depth 8")
        score = 0
        if infos:
            top = infos[0]
            score = top["cp"] if "cp" in top else (100000 if top["mate"] > 0 else -100000)
        elif check:
            score = -100000  # checkmated side to move
        if fen.split()[1] != bot_side:
            score = -score
        if fen.split()[5] == "1":
            mood = "start"
        elif check:
            mood = "check"
        elif score > 150:
            mood = "winning"
        elif score < -150:
            mood = "losing"
        else:
            mood = "equal"
        phrases = (self.bots.get(bot_id, {}).get("chat") or {}).get(mood) or []
        message = phrases[len(self.moves) % len(phrases)] if phrases else None
        out("json " + json.dumps({"bot": bot_id, "mood": mood, "message": message, "score": score}))

    # plain UCI search, relayed

    def go(self, line):
        self.sf.set_position(self.base_fen, self.moves)
        self.sf.send(line)

        def relay():
            for l in self.sf.until(lambda x: x.startswith("bestmove")):
                if l.startswith("info") or l.startswith("bestmove"):
                    out(l)
        self.relay = threading.Thread(target=relay, daemon=True)
        self.relay.start()

    def wait_relay(self):
        if self.relay is not None:
            self.relay.join()
            self.relay = None

    def handle(self, line):
        cmd, _, rest = line.partition(" ")
        if cmd == "stop":
            self.sf.send("stop")
            return True
        if cmd == "quit":
            return False
        self.wait_relay()
        if cmd == "uci":
            out("id name Engine stand-in (search by stockfish)")
            out("id author host stand-in")
            for opt in self.sf.options.values():
                out(opt)
            out("uciok")
        elif cmd == "isready":
            self.sf.send("isready")
            list(self.sf.until(lambda l: l == "readyok"))
            out("readyok")
        elif cmd == "setoption":
            body = rest[len("name "):] if rest.startswith("name ") else rest
            name, sep, value = body.partition(" value ")
            self.set_option(name.strip(), value.strip() if sep else None)
        elif cmd == "ucinewgame":
            self.sf.send("ucinewgame")
            self.set_position(START_FEN)
        elif cmd == "position":
            spec, _, moves = rest.partition(" moves ")
            if spec.strip() == "startpos":
                self.set_position(START_FEN, moves.split())
            elif spec.startswith("fen ") and valid_fen(spec[4:].strip()):
                self.set_position(spec[4:].strip(), moves.split())
            else:
                out("info string bad position " + rest)
        elif cmd == "push":
            self.push(rest.strip())
        elif cmd == "d":
            out("FEN: " + self.fen())
        elif line == "fetch analysis":
            self.fetch_analysis()
        elif line.startswith("fetch botmove"):
            self.fetch_botmove(line[len("fetch botmove"):])
        elif line == "fetch botchat":
            self.fetch_botchat()
        elif line.startswith("bot load "):
            self.bot_load(line[len("bot load "):])
        elif cmd == "go":
            self.go(line)
        elif line:
            out("info string unknown command " + line)
        return True


def main():
    path = find_stockfish()
    if path is None:
        sys.stderr.write("stockfish not found (apt-get install stockfish)\n")
        sys.exit(1)
    sf = Stockfish(path)
    engine = Engine(sf)
    try:
        while True:
            line = sys.stdin.readline()
            if not line or not engine.handle(line.strip()):
                break
    finally:
        try:
            sf.send("quit")
            sf.proc.wait(timeout=5)
        except Exception:
            sf.proc.kill()


if __name__ == "__main__":
    main()
