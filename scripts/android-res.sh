#!/usr/bin/env bash
# Android resources for a plain Maven build (Debian's aapt 1, no Android SDK).
# Usage (from the project dir): android-res.sh <target-dir> <app-package> <main-aars> [test-aars]
#   <main-aars>, <test-aars>: ':'-separated .aar paths, consumer-first (= resource priority)
# Produces:
#   target/classes/            classes.jar of every main AAR (so javac and surefire see them)
#   target/test-classes/       classes.jar of every test AAR (e.g. androidx.test:monitor from robolectric)
#   target/generated-sources/r R.java of the app + one R per AAR package (subclasses of the app's R)
#   target/resources.ap_       compiled resources + manifest (what Robolectric loads)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T=$(realpath -m "$1"); APP_PKG=$2; MAIN_AARS=${3:-}; TEST_AARS=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
GEN="$T/generated-sources/r"
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # <aar> <classes-dir>: unzip the AAR, extract its classes.jar
  local d="$T/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do  # libs/*.jar: e.g. emoji2's repackaged.jar
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
}
# Support-library AARs (material-dialogs, observablescrollview, ...) are rewritten to AndroidX with Jetifier,
# as the original app's Gradle build did (android.enableJetifier).
JET_ARGS=(); MAIN_LIST=()
IFS=: read -ra LIST <<< "$MAIN_AARS"
for f in "${LIST[@]}"; do
  mkdir -p "$T/jetified"; unzip -p "$f" classes.jar > "$T/jetified/probe.jar" 2>/dev/null || true
  if [[ "$f" != */androidx/* && "$f" != */com/google/android/* ]] && [ -s "$T/jetified/probe.jar" ] && [ "$(unzip -p "$T/jetified/probe.jar" | grep -a -c 'android/support/' || true)" != 0 ]; then
    out="$T/jetified/$(basename "$f")"; JET_ARGS+=("$f" "$out"); MAIN_LIST+=("$out")
  else
    MAIN_LIST+=("$f")
  fi
done
rm -f "$T/jetified/probe.jar"
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  mvn -q -B -f scripts/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp" >/dev/null
  java -cp "$(cat "$T/jetifier.cp")" scripts/Jetify.java "${JET_ARGS[@]}" 2>/dev/null
fi
MAIN_AARS=$(IFS=:; echo "${MAIN_LIST[*]}")

RES=(); PKGS=()
IFS=: read -ra LIST <<< "$TEST_AARS"
for f in "${LIST[@]}"; do unpack "$f" "$T/test-classes"; done
IFS=: read -ra LIST <<< "$MAIN_AARS"
for f in "${LIST[@]}"; do
  unpack "$f" "$T/classes"
  d="$T/aar/$(basename "$f" .aar)"
  if [ -d "$d/res" ]; then RES+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# AAR resources are compiled for aapt2 and API 35; rewrite what aapt 1 + API-29 framework-res reject.
VALUES=$( [ ${#RES[@]} -eq 0 ] || find "${RES[@]}" -path '*/values*' -name '*.xml')
if [ -n "$VALUES" ]; then
  # <macro> (aapt2, material >= 1.9): inline @macro/NAME references, then drop the definitions
  sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' $VALUES > "$T/aar/macros.sed"
  if [ -s "$T/aar/macros.sed" ]; then
    { echo '/@macro\//{'; cat "$T/aar/macros.sed"; cat "$T/aar/macros.sed"; echo '}'; } > "$T/aar/macros2.sed"
    { grep -rl '@macro/' "${RES[@]}" || true; } | xargs -r sed -i -E -f "$T/aar/macros2.sed"
  fi
  sed -i -E \
    -e '/<macro name=/d' \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' $VALUES
  { grep -rlE '"@id/|android:lStar=|@android:color/system_' "${RES[@]}" || true; } | xargs -r sed -i -E \
    -e 's#"@id/#"@+id/#g' \
    -e 's#[[:space:]]android:lStar="[^"]*"##g' \
    -e 's#@android:color/system_[a-z0-9_]+#@android:color/transparent#g'
fi

SARGS=(); for r in "${RES[@]}"; do SARGS+=(-S "$r"); done
if [ -d src/main/assets ]; then SARGS+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${SARGS[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_"

# One R per library package, inheriting the app's fields (static fields resolve through superclasses),
# instead of aapt's --extra-packages which writes a full copy of R.java per package.
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
