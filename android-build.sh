#!/bin/bash
# The Android part of the build that Gradle's Android plugin would do, for Maven. exec-maven-plugin
# runs it in generate-sources, after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
#  1. AAR classes.jar (and libs/*.jar) -> unpacked into target/classes (test AARs: target/test-classes),
#     so that javac and surefire see them;
#  2. src/main/res + every AAR's res/ -> Debian's aapt (aapt1), against API 29 framework-res.apk plus
#     a stub of the newer framework symbols -> target/android/resources.ap_;
#  3. R.java for every library package, and for one app package that commits none; then anim and
#     attr type ids swapped back (arsc-swap-types.py);
#  4. test_config.properties for Robolectric;  5. the JNI library, with gcc;  6. a PATH without su.
# Needs: apt-get install aapt android-framework-res   (gcc, unzip, python3 are on the image)
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG_WITHOUT_R=kr.co.galnetra.module.youtubeplayer   # app package with no committed R.java

# start from scratch, so that a changed AAR list leaves nothing stale behind
rm -rf $T/aar/x $T/android $T/generated-sources/r $T/classes $T/test-classes
mkdir -p $T/aar/x $T/android $T/generated-sources/r $T/classes $T/test-classes $T/native

# 1. unpack the AARs
RES_ARGS=(); LIB_PKGS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    rm "$aar"   # consumed: dependency:copy brings it back next build only if it is still listed
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $dest; done
    [ $scope = test ] && continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES_ARGS+=(-S "$d/res")
    # a library whose R.txt lists symbols has code that reads <its package>.R
    [ -s "$d/R.txt" ] && LIB_PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done

# aapt1 predates some syntax of aapt2-built AARs; rewrite it to its aapt1 equivalent:
#  <id name="x"/>                      -> <item type="id" name="x"/>            (activity, lifecycle, savedstate)
#  <attr format="f" name="android:x"/> -> <attr name="android:x"/>              (constraintlayout)
#  "@id/x" in layouts (forward ref)    -> "@+id/x"                              (material)
find $T/aar/x -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g'
find $T/aar/x -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 2. API 29's framework-res lacks android:attr/lStar (API 31), which androidx.core >= 1.7 names in
#    <declare-styleable ColorStateListItem>. A stub "android" package (-x: package id 0x01) in
#    src/main/framework-stub declares it at its real id; aapt gets it as an extra -I. Only the id
#    matters: at run time Robolectric's SDK 35 framework supplies the real attribute.
mkdir -p $T/android/stub && echo '<manifest package="android"/>' > $T/android/stub/AndroidManifest.xml
aapt package -f -x -M $T/android/stub/AndroidManifest.xml -S src/main/framework-stub -F $T/android/android-stub.apk

# The build's copy of the app's res, with the ids of the committed R files pinned: public.xml is
# written from them, for the resources that src/main/res defines (a pin on an undefined resource
# is an aapt error). Everything else, libraries' resources included, takes the free ids around.
rm -rf $T/android/res && cp -r src/main/res $T/android/res && mkdir -p $T/android/res/values
python3 gen-public-xml.py src/main/res $T/android/res/values/public.xml src/main/java

# The server setting (pom.xml: server.base.url) fills the resources that name the server.
SERVER_HOST=$(sed -E 's#^[a-z]+://([^/:]+).*#\1#' <<< "$SERVER_BASE_URL")
{ grep -rlE '@SERVER_(BASE_URL|HOST)@' $T/android/res || :; } | xargs -r sed -i -e "s#@SERVER_BASE_URL@#$SERVER_BASE_URL#g" \
  -e "s#@SERVER_HOST@#$SERVER_HOST#g"

# aapt1 knows no res/navigation/ type: each graph becomes res/xml/navigation__<name>.xml plus a
# values alias <item type="navigation" name="<name>">@xml/navigation__<name></item>, so that
# R.navigation.<name> (pinnable in public.xml) resolves to the graph's XML at run time.
if [ -d $T/android/res/navigation ]; then
  mkdir -p $T/android/res/xml
  { echo '<resources>'
    for f in $T/android/res/navigation/*.xml; do
      n=$(basename "$f" .xml); mv "$f" $T/android/res/xml/navigation__"$n".xml
      echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>"
    done
    echo '</resources>'; } > $T/android/res/values/navigation-graphs.xml
  rmdir $T/android/res/navigation
fi

# aapt1 aborts ("First type is not attr!") unless attr is type 0x01, but the committed R files have
# anim at 0x01 and attr at 0x03: aapt runs with the two exchanged, arsc-swap-types.py swaps them back.
sed -i -e 's/id="0x7f01/id="0x7fXX/' -e 's/id="0x7f03/id="0x7f01/' -e 's/id="0x7fXX/id="0x7f03/' \
  $T/android/res/values*/*.xml

# aapt1 checks public.xml before it collects the "@+id/..." of layouts and menus: a pinned id must
# also be declared in values, so every <public type="id"> gets an <item type="id"> here.
{ echo '<resources>'
  cat $T/android/res/values*/*.xml | sed -n 's#.*<public type="id" name="\([^"]*\)".*#  <item type="id" name="\1"/>#p'
  echo '</resources>'; } > $T/android/res/values/public-ids.xml

# 3. compile. The app's own R (kr.co.galnetra.imhero) is committed, its ids pinned by the
#    generated public.xml: --custom-package sends aapt's copy of it to a package that has none.
#    The ResourceType warnings about the stub's entry count are expected, so filtered out.
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S $T/android/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $T/android/android-stub.apk -I $FRAMEWORK \
  -J $T/generated-sources/r --custom-package $APP_PKG_WITHOUT_R \
  --extra-packages "$(IFS=:; echo "${LIB_PKGS[*]}")" \
  -F $T/android/resources.ap_ 2> >(grep -v '^ResourceType W' >&2)
python3 arsc-swap-types.py 0x01 0x03 $T/android/resources.ap_ $T/generated-sources/r

# 4. Robolectric 4.18.1 reads these three keys (assets come from inside the apk: aapt -A)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=kr.co.galnetra.imhero
EOF

# 5. JNI: one lib<name>.so per src/main/cpp/<name>.c, found through -Djava.library.path
for c in $(ls src/main/cpp/*.c 2>/dev/null); do
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -DSERVER_BASE_URL="\"$SERVER_BASE_URL\"" \
    -DENCRYPT_KEY="\"$APP_ENCRYPT_KEY\"" -DIV_KEY="\"$APP_ENCRYPT_IV\"" \
    -o $T/native/lib"$(basename "$c" .c)".so "$c"
done

# 6. The app takes a working Runtime.exec("su") for a rooted device, and this host has /bin/su. The
#    test JVM gets PATH=target/path-without-su (pom.xml, surefire environmentVariables): links to
#    every command of the build's PATH (first one wins, as in a PATH lookup) except su.
rm -rf $T/path-without-su && mkdir $T/path-without-su
IFS=: read -ra dirs <<< "$PATH"
for ((i = ${#dirs[@]} - 1; i >= 0; i--)); do ln -sf -t $T/path-without-su "${dirs[i]}"/* 2>/dev/null || :; done
rm -f $T/path-without-su/su
