#!/usr/bin/env bash
# Packages the app's manifest, res and assets with Debian's aapt, over the AARs' resources (rewritten
# by aar-res.py, unpacked in AAR_RES), and writes R into the app's package, the packages listed in
# r-packages.txt (the code imports an R from each) and every AAR's package.
# Usage: aapt.sh ROOT AAR_RES R_OUT APK_OUT
set -euo pipefail
root=$1 aar=$2 rout=$3 apk=$4
fw=/usr/share/android-framework-res/framework-res.apk
overlays=()
for d in "$aar"/*/; do overlays+=(-S "${d%/}"); done
extra="$(tr -d '\n' < "$root/mvn/r-packages.txt"):$(cat "$aar/packages.txt")"
mkdir -p "$rout" "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${overlays[@]}" \
  -A "$root/src/main/assets" -I "$fw" -J "$rout" --extra-packages "$extra" -F "$apk"
