#!/bin/bash
# Run by exec-maven-plugin (generate-sources). Unpacks every AAR listed in target/aars.txt,
# puts their classes into target/classes, compiles all res/ with aapt into target/resources.ap_
# (+ R.java for the app and every library package) and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
rm -rf $T/aar $T/r && mkdir -p $T/aar $T/classes $T/r $T/test-classes/com/android/tools
res=(-S src/main/res) pkgs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # aapt (v1) does not know the aapt2-only <id name="x"/> shorthand
  find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  pkgs+=($(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.meldara.com
PROPS
