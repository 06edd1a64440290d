#!/usr/bin/env bash
# Called by the pom: $1 is the class path of every AAR the build uses, $2 Debian's framework-res.apk.
# Unpacks each AAR, puts its classes into target/classes (Robolectric's own into target/test-classes),
# and makes R and the resource package target/app.ap_ from the app's, the stand-ins' and the AARs' res.
set -euo pipefail
out=target
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=(-S src/main/res -S stubs/res)
packages=com.mbridge.msdk
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
  dir="$out/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in */androidx/test/*) classes="$out/test-classes" ;; *) classes="$out/classes" ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" "${res[@]}" \
  --extra-packages "$packages" -J "$out/generated-sources/r" -F "$out/app.ap_"
