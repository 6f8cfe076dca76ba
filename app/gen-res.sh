#!/usr/bin/env bash
# Makes the resource table (resources.ap_) and R.java with Debian's aapt, from the app's
# res/ and assets/ and every unpacked AAR's res/. R of the app's packages (com.vellator.doctor,
# com.base, videocall) goes to $out/r-app, the libraries' R classes to $out/r-lib.
# Usage: gen-res.sh <unpacked AAR folder> <target folder> <project root>
set -euo pipefail
aar=$1 out=$2 root=$3
res=(-S "$root/src/main/res") pkgs=(com.base videocall)
for d in "$aar"/*/; do
  # the support library is there for the classes ARouter calls; its resources clash with AndroidX's
  case "$d" in */com.android.support.*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$out/r-all" "$out/r-app" "$out/r-lib"
mkdir -p "$out/r-all" "$out/r-app"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/r-all" -F "$out/resources.ap_"
mkdir -p "$out/r-app/com"
mv "$out/r-all/com/vellator" "$out/r-all/com/base" "$out/r-app/com/"
mv "$out/r-all/videocall" "$out/r-app/"
mv "$out/r-all" "$out/r-lib"
