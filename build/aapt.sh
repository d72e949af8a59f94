#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
# res/ and manifest package to aapt, which makes R for the app and each library and the resource
# package target/app.ap_ that Robolectric loads.
set -e
cd "$(dirname "$0")/../target"
res=() packages=()
for aar in aars/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir"
	unzip -qo "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
	if [ -d "$dir/res" ]; then
		# aapt v1 does not know the <id name="…"/> form.
		find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
		res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
	"${res[@]}" --extra-packages "$extra" -A ../src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_
