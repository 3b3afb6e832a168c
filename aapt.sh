#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes into target/classes, and has Debian's aapt make R (app and AAR packages) and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/target/aar"
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d ../classes
done
res=() assets=()
for d in */res; do [ -n "$(ls -A "$d")" ] && res+=(-S "target/aar/$d"); done
for d in */assets; do [ -d "$d" ] && assets+=(-A "target/aar/$d"); done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | sort -u | paste -sd:)
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.ap_ --extra-packages "$packages"
