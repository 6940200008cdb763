#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, before aar.sh:  coach.sh <basedir> <builddir>
# The coach-script resource res/raw/bundle.js (a stand-in, see src/main/coach/bundle.js): the npm
# package chess.js (an ES5 version, which Rhino runs) followed by src/main/coach/bundle.js, written
# to <builddir>/res-gen/raw/, which aar.sh compiles as one more resource overlay.
set -euo pipefail
BASE=$1; OUT=$2
CHESSJS=0.12.1
NPM=$OUT/npm; GEN=$OUT/res-gen/raw
command -v npm >/dev/null || { echo "coach.sh: npm not found: apt-get install -y npm" >&2; exit 1; }
if [ ! -f "$NPM/chess.js-$CHESSJS/chess.js" ]; then
  rm -rf "$NPM"; mkdir -p "$NPM/chess.js-$CHESSJS"
  (cd "$NPM" && npm pack --silent --prefer-offline "chess.js@$CHESSJS" >/dev/null)
  tar -xzf "$NPM/chess.js-$CHESSJS.tgz" -C "$NPM/chess.js-$CHESSJS" --strip-components=1 package
fi
mkdir -p "$GEN"
# the ';' ends chess.js's last statement (it has none), so the script's opening '(' starts anew
{ cat "$NPM/chess.js-$CHESSJS/chess.js"; echo ';'; cat "$BASE/src/main/coach/bundle.js"; } > "$GEN/bundle.js"
