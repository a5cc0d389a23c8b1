#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go into target/classes, since Maven puts no
# AAR on a class path), then runs Debian's aapt over the app's res and the AARs' res: it writes R
# for the app and for each library package, and the resource table that Robolectric loads.
set -euo pipefail
target=$1
aars=$target/aars
mkdir -p "$aars" "$target/classes/com/android/tools" "$target/generated-sources/r"
packages=com.netvision.cam:com.zaldefen.ulifeplus.views.timescale
res=()
for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$target/classes"
        done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/classes/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/classes/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.zaldefen.ulifeplus
PROPS
