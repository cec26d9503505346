#!/usr/bin/env bash
# Prepares Android AAR dependencies and resources for a plain-Maven Robolectric build.
# Called by exec-maven-plugin in generate-sources (see pom.xml) as
#   tools/android-res.sh <aar-list> <gen-dir> <classes-dir> <r-src-dir> <package> <minSdk> <targetSdk> <java> <merger-classpath>
# 1. unpacks every AAR named in <aar-list> (written by dependency:list, absolute paths, class-path order)
# 2. extracts each AAR's classes.jar (+ libs/*.jar) into <classes-dir> (target/classes),
#    so javac and surefire see them (Maven never puts an .aar on a class path)
# 3. rewrites three AAPT2-only constructs in AAR res/ into their AAPT1 equivalents (see below)
# 4. merges src/main/AndroidManifest.xml with every AAR's manifest (com.android.tools.build:manifest-merger,
#    a plugin dependency of exec-maven-plugin) into <gen-dir>/AndroidManifest.xml
# 5. runs Debian's aapt (v1) over app res + all AAR res against the API-29 framework-res.apk:
#    R.java for the app and (via --extra-packages) for every AAR with resources, and
#    <gen-dir>/resources.ap_ (binary resources + assets) that Robolectric loads
set -euo pipefail
LIST=$1 GEN=$2 CLASSES=$3 RSRC=$4 PKG=$5 MIN_SDK=$6 TARGET_SDK=$7 JAVA=$8 MERGER_CP=$9
cd "$(dirname "$0")/.."                                 # project root: src/main/... paths below
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-res] installing aapt android-framework-res unzip with apt-get" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -qq aapt android-framework-res unzip >/dev/null 2>&1 ||
      { apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
  else
    echo "[android-res] need: apt-get install aapt android-framework-res unzip" >&2; exit 1
  fi
fi

AARS=$GEN/aars
# AAR classes live in target/classes beside the app's own: when the AAR set changed since the last
# run (a version bump without 'mvn clean'), drop target/classes so no stale library class survives
if [ -f "$GEN/aars.prev" ] && ! cmp -s "$LIST" "$GEN/aars.prev"; then rm -rf "$CLASSES"; fi
cp "$LIST" "$GEN/aars.prev"
mkdir -p "$AARS" "$CLASSES" "$RSRC"
SARGS=() PKGS=() ASSETS=() MANIFESTS=()
# dependency:list prints artifacts in class-path order (dependents before their dependencies),
# which is also the right overlay precedence for aapt's -S (first wins).
while read -r line; do
  aar=$(grep -oE '/[^ ]+\.aar' <<<"$line") || continue
  coords=$(awk '{print $1}' <<<"$line")            # group:artifact:aar:version:scope:path
  IFS=: read -r g a _ v _ <<<"$coords"
  dir=$AARS/$g-$a-$v
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # AAPT2-only syntax that AAPT1 rejects, rewritten to equivalent AAPT1 syntax:
      #  <id name="x"/>                          -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/>     -> <attr name="android:x"/>  (framework attr re-declared with a format)
      { grep -rlE '<id name=|<attr [^>]*name="android:' "$dir/res" --include='*.xml' || true; } | xargs -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr[[:space:]]+name="(android:[^"]+)"[[:space:]]+format="[^"]*"#<attr name="\1"#g'
      #  ="@id/x" in layout/xml files  -> ="@+id/x"  (AAPT1 rejects references to ids declared further on)
      find "$dir/res" -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' | xargs -r sed -i -E 's#="@id/#="@+id/#g'
    fi
    touch "$dir/.done"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then SARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then ASSETS+=("$dir/assets"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then MANIFESTS+=("$dir/AndroidManifest.xml"); fi
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
  fi
done < "$LIST"

# assets: app first, then libraries (first copy wins)
rm -rf "$GEN/assets"; mkdir -p "$GEN/assets"
for d in src/main/assets ${ASSETS[@]+"${ASSETS[@]}"}; do if [ -d "$d" ]; then cp -rn "$d"/. "$GEN/assets"/; fi; done

# merged manifest: library activities/providers/receivers/permissions + <uses-sdk> from the pom
# (the AGP-9 merger refuses <uses-sdk> in the main manifest: minSdk/targetSdk come from the pom)
LIBS=$(IFS=:; echo "${MANIFESTS[*]-}")
if ! "$JAVA" -cp "$MERGER_CP" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
     ${LIBS:+--libs "$LIBS"} --property PACKAGE="$PKG" --property MIN_SDK_VERSION="$MIN_SDK" \
     --property TARGET_SDK_VERSION="$TARGET_SDK" --out "$GEN/AndroidManifest.xml" > "$GEN/merger.log" 2>&1; then
  cat "$GEN/merger.log" >&2; exit 1
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$RSRC"; mkdir -p "$RSRC"
CMD=(aapt package -f -m --auto-add-overlay
  -M "$GEN/AndroidManifest.xml" -S src/main/res "${SARGS[@]}" -A "$GEN/assets"
  -I "$FRAMEWORK" -J "$RSRC" ${EXTRA:+--extra-packages "$EXTRA"}
  -F "$GEN/resources.ap_")
printf '%q ' "${CMD[@]}" > "$GEN/aapt-command.txt"; echo >> "$GEN/aapt-command.txt"
if ! "${CMD[@]}" > "$GEN/aapt.log" 2>&1; then
  cat "$GEN/aapt-command.txt" "$GEN/aapt.log" >&2; exit 1
fi
