#!/bin/bash
# Unpacks the AARs that dependency:copy put in target/aar (target/aar-test for test-only ones) and compiles
# the resources with aapt into R classes and the resource apk that Robolectric loads.
set -euo pipefail
T=$PWD/target X=$PWD/target/aarx R=$PWD/target/generated-sources/r
APP=com.dallatix.vdtbase
rm -rf "$X" "$R"; mkdir -p "$X" "$R" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=(com.dallatix.utilities)
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  out=$T/classes; [[ $a == */aar-test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [[ $a == */aar-test/* || ! -d $d/res ]] && continue
  # aapt v1 lacks these aapt2-only forms
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=("[^"]*") ?/>#<item type="id" name=\1/>#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res"); pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R" -F "$T/resources.ap_"
# Other packages' R: inner classes extend the app R's (made non-final), so their fields resolve through it
f=$R/${APP//.//}/R.java; sed -i 's/public static final class/public static class/' "$f"
inner=$(grep -o 'public static class [a-z_]*' "$f" | cut -d' ' -f4)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = $APP ] && continue; mkdir -p "$R/${p//.//}"
  { echo "package $p; public final class R {"; for c in $inner; do echo "public static class $c extends $APP.R.$c {}"; done; echo "}"; } > "$R/${p//.//}/R.java"
done
printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_merged_assets=$PWD/src/main/assets" "android_custom_package=$APP" > "$T/test-classes/com/android/tools/test_config.properties"
