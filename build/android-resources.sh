#!/usr/bin/env bash
# Android build steps Maven cannot do by itself (run by exec-maven-plugin in generate-sources):
#  1. unpack each resolved AAR (lists written by dependency:build-classpath),
#     put its classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes);
#  2. patch AAR resources that Debian's aapt v1 (API 29 framework) rejects;
#  3. aapt package: app res + AAR res -> resources apk for Robolectric + the app's R.java;
#  4. one small R.java per AAR package, holding exactly the symbols of that AAR's R.txt
#     with the final ids from the app (what the Android Gradle plugin does too);
#  5. mirror src/main/java into INCLUDED_DIR (links), less the files that EXCLUDED_LIST names:
#     first-commit files that do not compile yet (one path a line, relative to src/main/java).
# Inputs come as environment variables from pom.xml.
set -euo pipefail

: "${APP_PACKAGE:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${ASSETS_DIR:?}" "${FRAMEWORK_RES:?}"
: "${ANDROID_BUILD_DIR:?}" "${GEN_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${SRC_DIR:?}" "${EXCLUDED_LIST:?}" "${INCLUDED_DIR:?}"

# ---- 5. the compiled sources: src/main/java less the excluded files ----
rm -rf "$INCLUDED_DIR"; mkdir -p "$INCLUDED_DIR"
declare -A EXCLUDED=()
if [ -f "$EXCLUDED_LIST" ]; then
  while read -r x; do [ -n "$x" ] && [ "${x:0:1}" != "#" ] && EXCLUDED[$x]=1; done < "$EXCLUDED_LIST"
fi
(cd "$SRC_DIR" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
  [ -n "${EXCLUDED[$f]:-}" ] && continue
  mkdir -p "$INCLUDED_DIR/$(dirname "$f")"; ln -s "$SRC_DIR/$f" "$INCLUDED_DIR/$f"
done

AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "ERROR: aapt not found. Install: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES missing. Install: apt-get install -y android-framework-res" >&2; exit 1; }

# zip extraction: unzip if present, else the JDK's jar tool
extract() { # extract ZIP DEST
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$(realpath "$1")"); fi
}

AAR_DIR=$ANDROID_BUILD_DIR/aar
# If the resolved AAR set changed (version bump), classes of the old versions would linger in
# target/classes: start from empty class dirs (this runs before any compilation).
if [ -f "$ANDROID_BUILD_DIR/aar-extracted.txt" ] &&
   ! cat "$ANDROID_BUILD_DIR/aar-main.txt" "$ANDROID_BUILD_DIR/aar-test.txt" | cmp -s - "$ANDROID_BUILD_DIR/aar-extracted.txt"; then
  echo "android-resources: AAR set changed, clearing $CLASSES_DIR and $TEST_CLASSES_DIR"
  rm -rf "$CLASSES_DIR" "$TEST_CLASSES_DIR"
fi
mkdir -p "$AAR_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(list "$ANDROID_BUILD_DIR/aar-main.txt")
mapfile -t ALL_AARS < <(list "$ANDROID_BUILD_DIR/aar-test.txt")

# unique, readable dir name: <last group segment>.<artifactId>-<version>
aar_name() {
  local f=$1 v a g
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")
  echo "$g.$a-$v"
}

# Unpack an AAR once and patch its resources for aapt v1.
unpack() {
  local f=$1 d
  d=$AAR_DIR/$(aar_name "$f")
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    extract "$f" "$d"
    if [ -d "$d/res" ]; then
      # (a) <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>
      # (b) <attr format=".." name="android:x"/> inside declare-styleable: aapt v1 refuses to
      #     re-declare a format for framework attributes -> drop the format
      # (c) <dimen name="x">30%</dimen>: aapt v1 only accepts fractions as <item type="dimen">
      grep -rlE '<id name=|format="[^"]*" name="android:|<dimen name="[^"]*">[^<]*%</dimen>' "$d/res" --include='*.xml' 2>/dev/null |
        while read -r x; do
          sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g' "$x"
        done
      # (d) forward references "@id/x" in layouts (aapt2 allows them, aapt v1 does not) -> "@+id/x"
      grep -rl '"@id/' "$d/res" --include='*.xml' 2>/dev/null | grep -v '/values' |
        while read -r x; do sed -i 's#"@id/#"@+id/#g' "$x"; done
      # (e) resource dirs for API >= 30 reference framework resources unknown to the API 29
      #     framework-res.apk (e.g. @android:color/system_neutral1_1000) -> drop them
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?' -exec rm -rf {} +
    fi
    touch "$d/.done"
  fi
  echo "$d"
}

# Extract classes.jar and libs/*.jar of an unpacked AAR into a classes dir (once per AAR).
extract_classes() {
  local d=$1 out=$2 stamp
  stamp=$out/META-INF/aar-stamps/$(basename "$d")
  if [ ! -f "$stamp" ] || [ "$d/.done" -nt "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$out"
    done
    mkdir -p "$(dirname "$stamp")"; touch "$stamp"
  fi
}

declare -A IS_MAIN=()
RES_ARGS=()
AAR_ASSET_ARGS=()
LIB_DIRS=()
for f in "${MAIN_AARS[@]}"; do
  d=$(unpack "$f"); IS_MAIN[$f]=1
  extract_classes "$d" "$CLASSES_DIR"
  LIB_DIRS+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then AAR_ASSET_ARGS+=(-A "$d/assets"); fi
done
for f in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$f]:-}" ] && continue
  d=$(unpack "$f")
  extract_classes "$d" "$TEST_CLASSES_DIR"       # test-only AARs, e.g. androidx.test:monitor
done

cat "$ANDROID_BUILD_DIR/aar-main.txt" "$ANDROID_BUILD_DIR/aar-test.txt" > "$ANDROID_BUILD_DIR/aar-extracted.txt"

# ---- aapt: app resources first (highest priority), then AARs in Maven resolution order ----
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
ASSET_ARGS=(); [ -d "$ASSETS_DIR" ] && ASSET_ARGS=(-A "$ASSETS_DIR")
ASSET_ARGS+=("${AAR_ASSET_ARGS[@]}")
APK=$ANDROID_BUILD_DIR/resources.ap_
"$AAPT" package -f --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -S "$RES_DIR" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -m -J "$GEN_DIR" --output-text-symbols "$ANDROID_BUILD_DIR" \
  -F "$APK.tmp"
mv -f "$APK.tmp" "$APK"

# ---- R classes for library packages: only the symbols the AARs' R.txt declare ----
APP_RTXT=$ANDROID_BUILD_DIR/R.txt
MISSING=$ANDROID_BUILD_DIR/missing-symbols.txt
: > "$MISSING"
declare -A PKG_RTXTS=()
for d in "${LIB_DIRS[@]}"; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  PKG_RTXTS[$pkg]="${PKG_RTXTS[$pkg]:-} $d/R.txt"   # AARs sharing a package share one R
done
for pkg in "${!PKG_RTXTS[@]}"; do
  out=$GEN_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    {
      k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) { print pkg ": " k >> missing; next }
      if (!($2 in body)) order[n++] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val[k] ";\n"
    }
    END {
      print "/* Generated by build/android-resources.sh from the AAR R.txt symbols of this package. */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 0; i < n; i++) printf("  public static final class %s {\n%s  }\n", order[i], body[order[i]])
      print "}"
    }' missing="$MISSING" "$APP_RTXT" ${PKG_RTXTS[$pkg]} > "$out"
done
# Symbols listed in an AAR's R.txt but absent from the merged table: stale transitive symbols of
# older dependency versions, or resources of dropped -v3x dirs. Library bytecode that really used
# one would fail with NoSuchFieldError at run time.
[ -s "$MISSING" ] && echo "note: $(wc -l < "$MISSING") R.txt symbols not in merged resources (skipped), see $MISSING"
echo "android-resources: ${#MAIN_AARS[@]} AARs, apk $(du -k "$APK" | cut -f1) KiB, R classes in $GEN_DIR"
