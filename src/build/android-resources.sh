#!/bin/sh
# Unpacks the AARs resolved by Maven and compiles all Android resources with Debian's aapt 10.
#   usage: android-resources.sh <project.basedir> <project.build.directory>
# Inputs (written by maven-dependency-plugin:build-classpath, in Maven resolution order):
#   target/aars.txt       compile/runtime-scope AARs -> classes.jar unzipped into target/classes
#   target/test-aars.txt  test-scope AARs            -> classes.jar unzipped into target/test-classes
# Outputs:
#   target/aars/<artifactId>-<version>/     unpacked AARs
#   target/generated-sources/r/**/R.java    R for the app + every AAR package that ships resources
#   target/resources.ap_                    binary resources apk (resources.arsc, res/, assets/) for Robolectric
#   target/R.txt                            symbol list
set -eu
BASE=$1
T=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/tmp" "$T/native"
RES_ARGS=""
# the stand-ins' own resources (stubs/res) come after the app's
[ -d "$BASE/stubs/res" ] && RES_ARGS="-S $BASE/stubs/res"
ASSET_ARGS=""
PACKAGES=""
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS="-A $BASE/src/main/assets"

unpack() { # $1 = file with ':'-separated .aar paths, $2 = directory that receives the classes
  [ -s "$1" ] || return 0
  for aar in $(tr ':' ' ' < "$1"); do
    d="$T/aars/$(basename "$aar" .aar)"
    if [ ! -f "$d/AndroidManifest.xml" ]; then
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      # aapt2-only syntax used by some newer AARs (savedstate 1.1, lifecycle 2.3):
      # <id name="x"/> in values/*.xml -> <item type="id" name="x"/>   (no-op for older AARs)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
      fi
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    # only AARs that really ship resources are given to aapt and get an R class
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -n 1)" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      RES_ARGS="$RES_ARGS -S $d/res"
      PACKAGES="${PACKAGES:+$PACKAGES:}$pkg"
    fi
    if [ -d "$d/assets" ]; then ASSET_ARGS="$ASSET_ARGS -A $d/assets"; fi
  done
}

unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"

set -x
# With several -S the leftmost wins on conflicts: app res first, then stubs/res, then AARs in Maven dependency order.
# --auto-add-overlay: accept resources that exist only in the later -S dirs.
# --extra-packages: also write R.java for each AAR package (same ids, public static final int).
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" $RES_ARGS \
  $ASSET_ARGS \
  --extra-packages "$PACKAGES" \
  -J "$T/generated-sources/r" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"
