#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR into target/aars/main/*.aar and target/aars/test/*.aar.
#  1. unzips each AAR into target/aars/x/{main,test}/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (main) or target/test-classes (test), so every compiler and surefire see them
#  2. runs Debian's aapt v1 once over app res + every AAR's res: R.java for the app package and, via
#     --extra-packages, for every AAR's manifest package; plus the resource apk Robolectric loads.
set -euo pipefail
BASE=$1; TARGET=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

GEN=$TARGET/generated-sources/r
OUT=$TARGET/aapt
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes"

unjar() {  # $1 aar dir, $2 destination classes dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  return 0
}

X=$TARGET/aars/x
rm -rf "$X"
for scope in main test; do
  for a in "$TARGET"/aars/$scope/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); mkdir -p "$X/$scope/$n"; unzip -q -o "$a" -d "$X/$scope/$n"
  done
done

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$X"/main/*/; do
  d=${d%/}
  unjar "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
for d in "$X"/test/*/; do
  [ -d "$d" ] && unjar "${d%/}" "$TARGET/test-classes"
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.pellenix.gkquiztamil' | paste -sd: -)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, apk $(stat -c %s "$OUT/resources.ap_") bytes"
