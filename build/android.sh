#!/usr/bin/env bash
# Android steps of the Maven build (run from the project root by exec-maven-plugin, see pom.xml):
# unpack the aars fetched into target/aar/{main,test}, compile the resources with aapt,
# compile the R classes, and point Robolectric at the manifest and the resource apk.
set -euo pipefail
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/r" "$T/res"
mkdir -p "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = main ] || out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    d=$T/aar/x/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ $scope = main ] && [ -n "$(find "$d/res" -type f 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
    if [ $scope = main ] && [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
  done
done
rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/META-INF/MANIFEST.MF

# R.font.*: copies of DejaVu fonts (apt fonts-dejavu-core), made here so the repo holds no font files.
D=/usr/share/fonts/truetype/dejavu F=$T/res/font
mkdir -p "$F"
cp "$D/DejaVuSans.ttf" "$F/googlesans_regular.ttf"
cp "$D/DejaVuSans.ttf" "$F/googlesans_medium.ttf"
cp "$D/DejaVuSans-Bold.ttf" "$F/googlesans_bold.ttf"
cp "$D/DejaVuSerif-Bold.ttf" "$F/fraunces_semibold.ttf"
cp "$D/DejaVuSansMono.ttf" "$F/ibmplexmono_regular.ttf"
cp "$D/DejaVuSansMono.ttf" "$F/ibmplexmono_medium.ttf"
if [ -d src/main/res ]; then res=(-S src/main/res "${res[@]}"); fi

# aapt 1 edits: no android:lStar (API 31) and no <id name="x"/> shorthand.
find "$T/aar/x" -path '*/res/*.xml' -exec sed -i -E -e '/android:lStar/d' \
  -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' {} +

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S "$T/res" "${res[@]}" --extra-packages "$extra" -J "$T/r" -F "$T/paciva-res.apk"

# Library code reads R.styleable.ColorStateListItem_android_lStar: give it the lStar index.
find "$T/r" -name R.java -exec sed -i -E \
  's/(int ColorStateListItem_lStar ?= ?([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/' {} +
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/paciva-res.apk
android_custom_package=dev.belvivio.paciva
PROPS
