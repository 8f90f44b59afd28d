#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs Maven copied into target/aar-main and
# target/aar-test, puts their classes on the class path (target/classes, target/test-classes),
# compiles the app's resources with Debian's aapt into R classes and a resource apk, and writes
# Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar file, class output dir
  local dir=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$dir.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
    touch "$dir.done"
  fi
}

for a in "$T"/aar-main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do
  if [ ! -f "$T/aar-main/$(basename "$a")" ]; then unpack "$a" "$T/test-classes"; fi
done

RES=(-S src/main/res)
PKGS=()
for a in "$T"/aar-main/*.aar; do
  dir=$T/aar/$(basename "$a" .aar)
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then RES+=(-S "$dir/res"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${RES[@]}" -A src/main/assets --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the project keeps its own Manifest.java
find "$T/generated-sources/r" -name Manifest.java -delete

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.elnevo.messagefever
EOF
