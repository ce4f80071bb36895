#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/dependency,
# puts their classes on the class path and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r target/tmp
res=() packages=()
for aar in target/dependency/*/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=target/classes
  [[ $aar == target/dependency/test/* ]] && out=target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = target/classes ] || continue
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/>.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/g' {} +
    res+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
