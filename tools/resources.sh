#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes),
# then has Debian's aapt make R (the app's and each library package's) and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: a jar with nothing but META-INF
      [ -f "$jar" ] && { unzip -qo "$jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; }
    done
    touch "$dir"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "com.dorromex.jjfans" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
# The committed Manifest.java is the app's one Manifest class.
rm -f $T/generated-sources/r/com/dorromex/jjfans/Manifest.java
