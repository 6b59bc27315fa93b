#!/usr/bin/env bash
# Unpacks the aars' classes into target/classes and turns src/main/res and every aar's res/ into R
# (for com.beltaza.user, each aar's package and com.hyphenate.easeui) and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; res_args=(); pkgs=com.hyphenate.easeui
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then unzip -qo "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$pkgs"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.beltaza.user\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
