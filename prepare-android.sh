#!/bin/sh
# Called by the pom (generate-sources): unpacks the AAR and apklib dependencies, puts their classes on
# the class paths, and makes R and the resource apk with Debian's aapt for Robolectric's binary mode.
# Arguments: target dir, main classes dir, test classes dir.
set -e
target=$1; classes=$2; testclasses=$3
for f in "$target"/aar/*.aar "$target"/aar/*.apklib; do
  n=$(basename "$f"); n=${n%.*}
  rm -rf "$target/aar/$n"; mkdir -p "$target/aar/$n"; unzip -qo "$f" -d "$target/aar/$n"
  if [ -f "$target/aar/$n/classes.jar" ]; then unzip -qo "$target/aar/$n/classes.jar" -d "$classes" -x 'META-INF/*'; fi
done
for f in "$target"/aar-test/*.aar; do
  [ -f "$f" ] || continue
  unzip -p "$f" classes.jar > "$target/tmp-classes.jar"
  unzip -qo "$target/tmp-classes.jar" -d "$testclasses" -x 'META-INF/*'
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$target/aar/material-calendarview/res" -S "$target/aar/library/res" \
  --extra-packages com.prolificinteractive.materialcalendarview:com.handmark.pulltorefresh.library \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
mkdir -p "$testclasses/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.yieey.yibangren\n' \
  "$target/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > "$testclasses/com/android/tools/test_config.properties"
