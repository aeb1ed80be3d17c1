#!/bin/sh
# Lays out what the app module compiles: the sources of src/main/java less the files that
# build-excludes.txt names (into target/src), R for the app's and each library's R package and the
# resource apk that Robolectric loads (Debian's aapt, against the API 29 framework-res.apk).
set -e
root=$1 target=$2 libs=$3 framework=$4
mkdir -p "$target/src" "$target/generated-sources/r" "$target/classes/com/android/tools" "$root/src/main/assets"
sed -n 's|^src/main/java/|/|p' "$root/build-excludes.txt" > "$target/excludes.rsync"
rsync -a --delete --delete-excluded --exclude-from="$target/excludes.rsync" "$root/src/main/java/" "$target/src/"

packages="com.galratra.android:com.solsaren.poweredby:com.welnolor.mobilechat:com.welnolor.mobileocr:aim.sdk:dosh.core:dosh.core.arch:d.d.c"
for p in $(cat "$libs/aar-packages.txt"); do packages="$packages:$p"; done
set -- -S "$root/src/main/res"
while read -r dir; do set -- "$@" -S "$dir"; done < "$libs/aar-res-dirs.txt"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" \
  -I "$framework" "$@" \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.welnolor.wiselymobile
PROPS
