#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has copied
# every compile-scope .aar to target/aar-files/main/ and every test-scope .aar to target/aar-files/test/.
#  1. unzips each aar to target/aars/<kind>/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (test aars into target/test-classes)
#  2. runs aapt v1: R.java for the app, for com.zaldavo.core and for every library with resources,
#     and target/aapt/resources.ap_ (compiled resources + assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=${AAPT_TARGET:-target}
APP_PKG=com.zaldavo.xxdaq
EXTRA_PKGS=(com.zaldavo.core)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aapt $T/generated-sources/aapt

unjar() { # $1 = aar dir, $2 = destination
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

# When the set of aars changed since the last build, drop what came from the old set.
STAMP=$T/aars/.stamp
NOW=$(cd $T/aar-files 2>/dev/null && ls -1 */*.aar 2>/dev/null || true)
if [ -d $T/aar-files ] && { [ ! -f $STAMP ] || [ "$(cat $STAMP)" != "$NOW" ]; }; then
  rm -rf $T/aars $T/classes $T/test-classes $T/generated-sources/aapt
  mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt
  for kind in main test; do
    for a in $T/aar-files/$kind/*.aar; do
      [ -f "$a" ] || continue
      d=$T/aars/$kind/$(basename "$a" .aar)
      mkdir -p "$d"; unzip -qo "$a" -d "$d"
    done
  done
  echo "$NOW" > $STAMP
fi
rm -rf $T/aar-files

RES_ARGS=(-S src/main/res)
for d in $T/aars/main/*/; do
  d=${d%/}
  unjar "$d" $T/classes
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    EXTRA_PKGS+=("$pkg")
  fi
done
for d in $T/aars/test/*/; do # test scope also lists the main aars: take only the test-only ones
  [ -d "$d" ] && [ ! -d "$T/aars/main/$(basename "$d")" ] && unjar "${d%/}" $T/test-classes
done

EXTRA=$(printf '%s\n' "${EXTRA_PKGS[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -A src/main/assets \
  --custom-package $APP_PKG \
  --extra-packages "$EXTRA" \
  -m -J $T/generated-sources/aapt \
  -F $T/aapt/resources.ap_
