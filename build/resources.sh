#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (listed in target/aars.txt) and links the app's and their
# resources with Debian's aapt: R.java for the app and each library with resources, and
# target/resources.ap_ for Robolectric.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/tmp" "$target/generated-sources/r"
res_args=()
packages=()
for aar in $(tr ':' '\n' < "$target/aars.txt"); do
  [ -f "$aar" ] || continue
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
    # aapt v1 does not take the <id name="x"/> shorthand.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
