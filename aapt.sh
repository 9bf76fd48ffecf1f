#!/bin/bash
set -e
cd target
mkdir -p classes r
for aar in dependency/*.aar
do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    # aapt 10 does not read aapt2's <id name="..."/>.
    find "$d" -path '*/res/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F app.apk
javac -d classes $(find r -name R.java)
