#!/usr/bin/env bash
# Build step (Maven runs it in generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes in target/classes, and links their resources with the app's by Debian's aapt
# into the R classes (compiled into target/classes) and target/app.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ -f $T/app.ap_ ] && [ -z "$(find pom.xml link-resources.sh src/main/res src/main/assets \
        src/main/AndroidManifest.xml -newer $T/app.ap_ -print -quit)" ]; then
    exit 0
fi
rm -rf $T/aar-x $T/r
mkdir -p $T/aar-x $T/r $T/classes
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    [ -d "$d/res" ] || continue
    # Debian's aapt knows the API 29 framework: folders for API 31 and later go.
    for dir in "$d"/res/*; do
        if [[ $dir =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] >= 31 )); then rm -rf "$dir"; fi
    done
    # aapt v1 reads the older spelling of a few aapt2 forms.
    find "$d/res" -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' \
        -e 's/"@id\//"@+id\//g' \
        -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -F $T/app.ap_ -J $T/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn --release 17 -d $T/classes $(find $T/r -name R.java)
