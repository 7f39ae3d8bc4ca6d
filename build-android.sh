#!/usr/bin/env bash
# Runs in Maven's generate-sources: puts the classes of every AAR on the class path, then has
# Debian's aapt make R (for the app and every library package) and pack resources and assets for
# Robolectric. Argument: the framework-res.apk that aapt links against.
set -e
t=target
rm -rf $t/aar-main $t/aar-test $t/generated-sources/r
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools

# Each AAR is unzipped into a folder of its own; its jars go into the classes of its scope.
for kind in main test; do
    classes=$t/classes
    [ $kind = test ] && classes=$t/test-classes
    for aar in $t/aars/$kind/*.aar; do
        [ -f "$aar" ] || continue
        dir=$t/aar-$kind/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $classes -x 'META-INF/*' 2>/dev/null || true
        done
    done
done

# aapt v1 rejects the short <id name="x"/> form that some AARs use.
find $t/aar-main -path '*/res/values*' -name '*.xml' \
    -exec sed -i -E 's#<id name=#<item type="id" name=#' {} +

res=()
packages=()
for dir in $(ls -d $t/aar-main/*/ | sort); do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=($(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
    -S src/main/res "${res[@]}" -A src/main/assets -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" com.welrevik.fflogomaker \
    > $t/test-classes/com/android/tools/test_config.properties
