#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied to target/aar/{compile,test}, puts their classes
# on the class folders, and runs Debian's aapt over the app's and the libraries' resources:
# the libraries' R classes (app's R stays src/main/java/.../R.java) and the resource package
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/aapt $T/generated-sources/r $T/classes $T/test-classes
for scope in compile test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 rejects <id name=.../>, format= on android: attrs and forward @id/ references.
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#"@id/#"@+id/#g' {} +
    fi
  done
done
res=() pkgs=()
for d in $(ls -d $T/aar-x/compile/* | sort); do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --output-text-symbols $T/aapt -F $T/mapcoc.ap_
rm -f $T/generated-sources/r/com/solritec/mapcoc/R.java
