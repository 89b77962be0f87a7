#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied to <target>/aars, puts their classes on the class path
# (<target>/classes), and has Debian's aapt make R for the app and every library, and the resources apk that
# Robolectric loads (test_config.properties).
set -euo pipefail
target=$1
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$aars"/*.aar; do
	dir=${aar%.aar}
	if [ ! -d "$dir" ]; then
		unzip -q -o "$aar" -d "$dir"
		unzip -q -o "$dir/classes.jar" -d "$target/classes"
		for jar in "$dir"/libs/*.jar; do
			[ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
		done
	fi
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for apklib in "$aars"/*.apklib; do
	dir=$aars/viewpagerindicator
	if [ ! -d "$dir" ]; then
		unzip -q -o "$apklib" -d "$dir" -x 'libs/*'
		# Android's LinearLayout made this method protected after the library was written: it may not narrow it
		sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$dir"/src/com/viewpagerindicator/IcsLinearLayout.java
	fi
	res+=(-S "$dir/res")
	packages+=(com.viewpagerindicator)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
	-J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.apk"
