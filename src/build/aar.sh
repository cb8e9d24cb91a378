#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aars) into target/classes, and has Debian's aapt
# make R.java and the resource package from src/main/res and the res of the three libraries whose
# R classes are loaded.
set -e
t=${1:-target}
mkdir -p $t/classes $t/aar $t/generated-sources/r
[ $t/aar.stamp -nt pom.xml ] || for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$t/aar/$n"; unzip -q -o "$a" -d "$t/aar/$n"
  [ -f "$t/aar/$n/classes.jar" ] && unzip -q -o "$t/aar/$n/classes.jar" -d $t/classes -x 'META-INF/*'
done
touch $t/aar.stamp
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S $t/aar/glide/res -S $t/aar/core/res -S $t/aar/recyclerview/res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -A src/main/assets -F $t/resources.ap_ --extra-packages com.bumptech.glide:androidx.core:androidx.recyclerview
