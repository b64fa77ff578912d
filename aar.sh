#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has copied every AAR (direct and transitive, any scope) to $T/aar/.
#  1. each AAR's classes.jar -> $T/classes (so javac, kotlinc and surefire see them)
#  2. Debian's aapt (v1) compiles src/main/res + every AAR's res/ against API-29 framework-res
#     into $T/resources.ap_ and R.java for the app and every library package that has resources
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
T=$1; B=$(cd "$T/.." && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$GEN" "$T/test-classes/com/android/tools"
res=(); pk=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    # aapt2-only syntax -> aapt v1: <id name=x/> ; framework attr re-declared with a format in a styleable
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{<attr$1$2}g;
      s{<attr\b([^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;
      s{<attr name="android:lStar"\s*/>}{<!-- android:lStar dropped -->}g' {} +
    # aapt v1 wants an id declared before it is referenced: make every reference a declaration
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the app's code reads com.stripe.android.R.id.scrollView (the billing stand-in has no res of its own)
pk+=(com.stripe.android)
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" -A "$B/src/main/assets" \
  -I "$FW" ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$T/resources.ap_"
# android:lStar (API 31) is unknown to the API-29 framework-res, so it was dropped above; core reads its index
# only below API 31 (never under SDK 35): alias it to core's own lStar attribute so the field exists
find "$GEN" -name R.java -print0 | xargs -0 perl -pi -e 's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1 public static final int ColorStateListItem_android_lStar=$2;/'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
P
