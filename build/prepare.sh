#!/bin/bash
# Unpacks the AARs (classes onto the class paths, res for aapt) and runs Debian's aapt to make R and the
# resource package that Robolectric loads. Called by Maven (antrun, generate-sources).
set -euo pipefail
base="$1"; target="$2"
aapt_bin=$(command -v aapt || true)
framework=/usr/share/android-framework-res/framework-res.apk
[ -n "$aapt_bin" ] && [ -f "$framework" ] || { echo "aapt and android-framework-res are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-res"
res_args=(); packages=()
unpack() { # aar, classes destination, whether its res joins aapt
  local aar="$1" dest="$2" withres="$3" name tmp
  name=$(basename "$aar" .aar); tmp="$target/aar-x/$name"
  rm -rf "$tmp"; mkdir -p "$tmp"; unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ "$withres" = yes ] && [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    res_args+=(-S "$tmp/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes" yes; done
for aar in "$target"/aars/test/*.aar; do  # the test-only ones (brought by Robolectric)
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" no
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
"$aapt_bin" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  ${assets[@]+"${assets[@]}"} -I "$framework" -J "$target/generated-sources/r" \
  --custom-package com.renriza.niji --extra-packages "$extra" -F "$target/app.ap_"
# the app keeps its own Manifest.java (its permission names), so aapt's copy is dropped
rm -f "$target/generated-sources/r/com/renriza/niji/Manifest.java"
