#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: each one's classes.jar and
# libs/*.jar into target/classes (so that this module's jar carries them onto the app's class path),
# its res/ into target/aar-res/NAME/res, and its package into target/aar-packages.txt for aapt.
set -e
cd "$1"
# nothing to do when the AARs are the ones last unpacked
ls -l aars > aar-list.new
if [ -f aar-packages.txt ] && cmp -s aar-list.new aar-list.txt; then exit 0; fi
rm -rf classes
rm -rf aar-res aar-tmp
mkdir -p classes aar-res aar-tmp
: > aar-packages.txt
: > aar-res-dirs.txt
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "aar-tmp/$name"
  (cd "aar-tmp/$name" && unzip -q -o "../../$aar")
  if [ -f "aar-tmp/$name/classes.jar" ]; then
    (cd classes && unzip -q -o "../aar-tmp/$name/classes.jar" -x 'META-INF/MANIFEST.MF')
  fi
  for lib in aar-tmp/"$name"/libs/*.jar; do
    [ -f "$lib" ] && (cd classes && unzip -q -o "../$lib" -x 'META-INF/MANIFEST.MF')
  done
  if [ -d "aar-tmp/$name/res" ] && [ -n "$(ls -A "aar-tmp/$name/res")" ]; then
    mkdir -p "aar-res/$name"
    mv "aar-tmp/$name/res" "aar-res/$name/res"
    python3 "$(dirname "$0")/normalize-aar-res.py" "aar-res/$name/res"
    echo "$PWD/aar-res/$name/res" >> aar-res-dirs.txt
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar-tmp/$name/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && echo "$pkg" >> aar-packages.txt
done
sort -u -o aar-packages.txt aar-packages.txt
mv aar-list.new aar-list.txt
rm -rf aar-tmp
