#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that copy-dependencies
# left in $1/aars, puts their classes on the class path ($1/classes), jetifies the support-library
# rxlifecycle components, links the app's and the AARs' resources with aapt (R for every package)
# and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1 framework=$2 jetifier_cp=$3
root=$(cd "$(dirname "$0")/.." && pwd)
main=$root/src/main
cd "$out"
stamp=aars/.unpacked
if [ ! -f "$stamp" ] || [ -n "$(find aars -name '*.aar' -newer "$stamp")" ]; then
  rm -rf aar && mkdir -p aar classes
  for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    jar=$d/classes.jar
    if [[ $d == *rxlifecycle-components* ]]; then
      java -cp "$jetifier_cp" "$root/build/Jetify.java" "$jar" "$d/jetified.jar"
      jar=$d/jetified.jar
    fi
    [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
    for l in "$d"/libs/*.jar; do [ -f "$l" ] && unzip -qo "$l" -d classes -x 'META-INF/*'; done
  done
  touch "$stamp"
fi
res=() pkgs=()
for d in aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf generated-sources/r && mkdir -p generated-sources/r android/com/android/tools
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M "$main/AndroidManifest.xml" \
  -S "$main/res" "${res[@]}" $([ -d "$main/assets" ] && echo -A "$main/assets") --extra-packages "$extra" \
  -J generated-sources/r -F android/resources.ap_
# com.fendanix.Manifest is the first commit's own class
rm -f generated-sources/r/com/fendanix/Manifest.java
cat > android/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$out/android/resources.ap_
android_custom_package=com.fendanix
PROPS
