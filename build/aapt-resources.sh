#!/usr/bin/env bash
# aapt over the app's res and every unpacked AAR's res: R.java for the app and each library package,
# and resources.ap_ for Robolectric.
# args: manifest res-dir aars-dir r-out-dir apk-out ext-dir [assets-dir]
set -euo pipefail
manifest=$1; res=$2; aars=$3; rout=$4; apk=$5; ext=$6; assets=${7:-}
fw=/usr/share/android-framework-res/framework-res.apk
work=$(dirname "$apk")
mkdir -p "$work"; rm -f "$apk"
rm -rf "$rout"; mkdir -p "$rout"
aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -I "$fw" -F "$work/android-ext.apk" 2>&1 \
  | grep -vE "entry count inconsistent|is beyond type entryCount" || true
args=(-S "$res")
pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assetargs=()
[ -n "$assets" ] && [ -d "$assets" ] && assetargs=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${args[@]}" \
  -I "$fw" -I "$work/android-ext.apk" -J "$rout" -F "$apk" --output-text-symbols "$work" \
  --extra-packages "$extra" "${assetargs[@]}" 2>&1 | grep -vE "entry count inconsistent|is beyond type entryCount" || true
[ -f "$apk" ] || { echo "aapt failed" >&2; exit 1; }
# drop aapt's javadoc from R.java: most of its text, and seconds of compile time
find "$rout" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
