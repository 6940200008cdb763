#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  aar.sh <basedir> <builddir> <app.package>
#  - unzips each AAR listed by dependency:list (target/aars.txt) into target/aar/<g.a-v>/
#  - classes.jar (+ libs/*.jar) -> target/classes  (so kotlinc, javac and surefire all see them)
#  - aapt2 compile/link (+ the resources coach.sh writes to target/res-gen): R.java of every AAR package + target/resources.ap_ (binary resources)
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
AAPT2=${AAPT2:-aapt2}   # Debian package "aapt" (1:10.0.0+r36) ships /usr/bin/aapt2 too
command -v "$AAPT2" >/dev/null || { echo "aar.sh: $AAPT2 not found: apt-get install -y aapt" >&2; exit 1; }
AARS=$OUT/aar; CLASSES=$OUT/classes; RDIR=$OUT/generated-sources/r; FLAT=$OUT/aapt2
mkdir -p "$AARS" "$CLASSES" "$RDIR" "$FLAT" "$OUT/test-classes/com/android/tools" "$OUT/merged-assets"

# framework resources to link against: Debian's framework-res.apk is API 29 (no android:lStar,
# no system_neutral colors that AARs use); aapt2 2.19 cannot parse android-all 15's arsc, but
# parses android-all 14's: dependency:unpack put its AndroidManifest.xml + resources.arsc in target/fw/.
FW=$OUT/android-34-res.apk
[ -f "$FW" ] || (cd "$OUT/fw" && zip -q0 "$FW" AndroidManifest.xml resources.arsc)

# target/aars.txt lines: "   g:a:aar[:classifier]:v:scope:/abs/path.aar"
mapfile -t LIST < <(grep ':aar:' "$OUT/aars.txt" | sed 's/ -- .*//' |
  awk -F: '{ v = $(NF-2); gsub(/^ +/, "", $1); print $1 "." $2 "-" v " " $(NF-1) " " $NF }')
names=()
for entry in "${LIST[@]}"; do
  read -r name scope f <<<"$entry"; d=$AARS/$name; names+=("$name")
  dest=$CLASSES; [ "$scope" = test ] && dest=$OUT/test-classes    # test AARs: test class path only
  [ -f "$d/.unzipped" ] && [ "$d/.unzipped" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # keep META-INF: its *.kotlin_module files are how kotlinc finds top-level functions (core-ktx...)
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  if [ -d "$d/res" ]; then
    python3 "$BASE/build/fixres.py" "$d/res" >/dev/null     # inline <macro> (aapt2 2.19 predates it)
    "$AAPT2" compile --dir "$d/res" -o "$FLAT/$name.zip"
  fi
  touch "$d/.unzipped"
done

overlays=(); assets=(); librs=()
for name in $(printf '%s\n' "${names[@]}" | sort); do    # only the AARs of this build
  d=$AARS/$name; z=$FLAT/$name.zip
  [ -f "$z" ] && overlays+=(-R "$z")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && librs+=("$p=$d/R.txt")
  fi
done
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets" "${assets[@]}")
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
# resources the build makes (coach.sh: raw/bundle.js)
"$AAPT2" compile --dir "$OUT/res-gen" -o "$FLAT/app-gen.zip"
rm -rf "$RDIR"; mkdir -p "$RDIR"
# overlays: later -R wins, so the app's own resources go last
"$AAPT2" link -o "$OUT/resources.ap_" -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" \
  "${overlays[@]}" -R "$FLAT/app.zip" -R "$FLAT/app-gen.zip" --auto-add-overlay "${assets[@]}" \
  --java "$RDIR" --output-text-symbols "$OUT/R.txt" \
  2> >(grep -v "Unknown chunk type" >&2)
# the app's own R is the first commit's R.java (its ids pinned by res/values/public.xml)
rm -f "$RDIR/${PKG//.//}/R.java"
# R classes of the AAR packages (androidx.appcompat.R, com.google.android.material.R, ...)
python3 "$BASE/build/lib_r.py" "$OUT/R.txt" "$RDIR" "${librs[@]}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$OUT/merged-assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
