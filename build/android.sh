#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# Arguments: the build directory (target) and the keep-out list (build/keep-out.txt).
#  1. copies src/main/java into target/src, less the files listed in the keep-out list;
#  2. puts the classes of each AAR (target/aars, target/test-aars) on the class path;
#  3. makes R.java with Debian's aapt from src/main/res and the AARs' resources, and
#     target/resources.ap_ with the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}"); KEEPOUT=$(realpath -m "${2:-build/keep-out.txt}")
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/src && mkdir -p $T/src $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' "$KEEPOUT" | sed '/^$/d'; echo '#') \
  | tar -cf - -T - | tar -xf - -C "$T/src")

unpack() { # aars, unpacked aars, classes dest
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir=$2/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -qo "$jar" -d "$3"
      done
    fi
  done
}
unpack $T/aars $T/aar $T/classes
unpack $T/test-aars $T/test-aar $T/test-classes

# Resources: each AAR's res, made readable for this aapt (framework-res is API 29).
resargs=() packages=(com.renvozo.rms.compose.components com.renvozo.rms.composition com.renvozo.utils)
for dir in $T/aar/*; do
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir")
  fixed=$T/aar-res/$name
  if [ ! -d "$fixed" ]; then
    mkdir -p "$fixed" && cp -r "$dir/res/." "$fixed/"
    grep -rlE 'android:lStar|<id name=' "$fixed" 2>/dev/null | xargs -r sed -i -E \
      -e 's/android:lStar/lStar/g' -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' || true
    # value folders of API levels past framework-res's 29 use attributes this aapt lacks
    find "$fixed" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
  fi
  resargs+=(-S "$fixed")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" -I $FW -F $T/resources.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.renvozo.rms
EOF
