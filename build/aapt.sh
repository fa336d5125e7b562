#!/usr/bin/env bash
# Prepares what the compilers and Robolectric need, run by Maven in generate-sources:
#  1. target/build-src: src/main/java less the files named in build/left-out.txt;
#  2. the AARs that maven-dependency-plugin copied to target/aar: classes into target/classes,
#     resources into normalised copies that Debian's aapt (aapt1) can read;
#  3. aapt: R classes for the app and every AAR package, and the resource APK (anims renumbered
#     to type 1, build/swaptypes.py); view bindings;
#  4. Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
top=$(pwd)
t=${1:-$top/target}; mkdir -p "$t"; t=$(cd "$t" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "aapt.sh: $fw is missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt.sh: aapt is missing (apt-get install aapt)" >&2; exit 1; }

# 1. sources
rm -rf "$t/build-src"; mkdir -p "$t/build-src"
grep -vE '^\s*(#|$)' "${2:-build/left-out.txt}" | sed 's/\s*#.*//; s/\s*$//' > "$t/left-out.lst" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$t/all-src.lst"
awk -v list="$t/left-out.lst" 'BEGIN { while ((getline l < list) > 0) { sub("^src/main/java/?", "", l); if (l == "") all = 1; out[l] = 1 } }
  { p = $0; keep = !all; while (p != "") { if (p in out) { keep = 0; break } if (p !~ /\//) break; sub("/[^/]*$", "", p) } if (keep) print $0 }' \
  "$t/all-src.lst" > "$t/build-src.lst"
(cd src/main/java && tar -cf - -T "$t/build-src.lst") | tar -xf - -C "$t/build-src"

# 2. AARs
fresh=0; [ -f "$t/classes/.aars-2" ] || fresh=1
mkdir -p "$t/classes" "$t/aar-x"
res_args=(); pkgs=()
ls "$t"/aar/*.aar >/dev/null 2>&1 || { echo "aapt.sh: no AARs in $t/aar: run Maven (it copies them there) first" >&2; exit 1; }
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar); x=$t/aar-x/$name
  if [ ! -f "$x.done" ] || [ "$aar" -nt "$x.done" ] || [ $fresh = 1 ]; then
    rm -rf "$x"; mkdir -p "$x"; (cd "$x" && unzip -q -o "$aar")
    # unzip exits 11 on a jar that holds nothing but META-INF
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && { (cd "$t/classes" && unzip -qq -o "$j" -x 'META-INF/*' 2>/dev/null) || [ $? = 11 ]; }
      # kotlinc finds a library's top-level functions through its META-INF/*.kotlin_module
      [ -f "$j" ] && { (cd "$t/classes" && unzip -qq -o "$j" 'META-INF/*.kotlin_module' 2>/dev/null) || [ $? = 11 ]; }
    done
    if [ -d "$x/res" ]; then
      # aapt1 wants <item type="id">, no format on android: attrs in styleables, @+id for ids
      # that a layout names before declaring them, and knows no attribute newer than API 29.
      find "$x/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
      find "$x/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$x.done"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then res_args+=(-S "$x/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$x/res" ] && pkgs+=("$p")
done

touch "$t/classes/.aars-2"

# 3. aapt, on a copy of the app's resources where a layout may name an id before declaring it
rm -rf "$t/generated-sources/r" "$t/res-app"; mkdir -p "$t/generated-sources/r"; cp -r src/main/res "$t/res-app"
find "$t/res-app" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
# aapt1 keeps type id 1 for attr: the anims that public.xml numbers at 1 go in at 3, and
# swaptypes.py then gives anim type 1 and attr a type id that is free.
sed -i -E 's#(type="anim" .*id="0x7f)01#\103#' "$t/res-app/values/public.xml"

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$t/res-app" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra:com.android.haki"
python3 build/swaptypes.py "$t/resources.ap_" "$t/generated-sources/r"
# The lStar attribute (API 31) was left out above; androidx.core's code still names its index.
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'

# View bindings, as Android's build writes them from the layouts.
python3 build/viewbinding.py src/main/res "$t/generated-sources/r"

# 4. Robolectric
mkdir -p "$t/test-config/com/android/tools"
cat > "$t/test-config/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.norletor.phonekeyboard
CFG
