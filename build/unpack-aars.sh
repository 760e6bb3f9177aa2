#!/usr/bin/env bash
# Unpacks every AAR in $1 to $2/<name>/ (res, R.txt, manifest) and merges their classes into $3.
# Also rewrites two aapt2-only resource forms that Debian's aapt (v1) cannot read.
set -euo pipefail
src=$1; out=$2; classes=$3
mkdir -p "$out" "$classes"
unpack() { # zip dest [entries...]
  if command -v unzip >/dev/null; then unzip -qo "$@" 2>/dev/null || true
  else (mkdir -p "$2" && cd "$2" && jar xf "$1" "${@:3}" 2>/dev/null || true); fi
}
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  if command -v unzip >/dev/null; then unzip -qo "$aar" -d "$dir"; else (cd "$dir" && jar xf "$aar"); fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$(mktemp -d)
    (cd "$tmp" && jar xf "$jar")
    # keep every Kotlin module file: rename clashes
    if [ -d "$tmp/META-INF" ]; then
      for km in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$km" ] || continue
        if [ -f "$classes/META-INF/$(basename "$km")" ]; then mv "$km" "${km%.kotlin_module}-$name.kotlin_module"; fi
      done
      rm -f "$tmp"/META-INF/MANIFEST.MF
    fi
    cp -r "$tmp"/. "$classes"/
    rm -rf "$tmp"
  done
  if [ -d "$dir/res" ]; then
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$f"
      sed -i -E 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\s*/>#<attr name="\1"/>#g; s#(<attr name="android:[A-Za-z]+") format="[a-z|]+"\s*/>#\1/>#g' "$f"
    done
  fi
done
