#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). It
#  1. copies src/main/java into target/selected-src, leaving out every file that a list in leftout/ names
#     (one path a line, relative to src/main/java, then its reason);
#  2. makes R.java with Debian's aapt for com.altezo.android and jp.lorlevik.fluctsdk, and the resource apk;
#  3. tells Robolectric where the manifest, the resources and the package are (test_config.properties);
#  4. unpacks the classes of androidx.test:monitor, which Robolectric brings as an AAR.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
target=target
out=$target/selected-src
rm -rf "$out" "$target/classes" "$target/test-classes"
mkdir -p "$out" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort) > "$target/all-sources.txt"
cat leftout/*.txt | sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' | LC_ALL=C sort -u > "$target/left-out.txt"
LC_ALL=C comm -23 "$target/all-sources.txt" "$target/left-out.txt" > "$target/selected.txt"
tar -C src/main/java -cf - -T "$target/selected.txt" | tar -C "$out" -xf -
echo "prepare-build: $(wc -l < "$target/selected.txt") of $(wc -l < "$target/all-sources.txt") source files selected"

framework=/usr/share/android-framework-res/framework-res.apk
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  "${assets[@]}" -I "$framework" -F "$target/resources.ap_" --extra-packages jp.lorlevik.fluctsdk

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$target/resources.ap_
android_custom_package=com.altezo.android
PROPS

if [ -f "$target/aar/monitor.aar" ] && [ ! -f "$target/aar/monitor-classes.jar" ]; then
  unzip -p "$target/aar/monitor.aar" classes.jar > "$target/aar/monitor-classes.jar"
fi
