# Run by Maven (exec-maven-plugin) before compiling: does what Gradle's Android plugin would.
set -e
T=target FW=/usr/share/android-framework-res/framework-res.apk
C=$T/test-classes/com/android/tools/test_config.properties  # written last, so also the up-to-date stamp
[ -f $FW ] && command -v aapt >/dev/null || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }
[ -f $C ] && [ -z "$(find $T/aars.txt src/main -newer $C ! -name '*.java')" ] && exit
rm -rf $T/aar $T/r $T/classes $T/test-classes  # R ids get inlined: recompile everything
mkdir -p $T/aar $T/r $T/classes ${C%/*}
n=0 S= A= P=
for a in $(tr : ' ' < $T/aars.txt); do  # all AARs (main and test scope), from dependency:build-classpath
  n=$((n+1)) d=$T/aar/$n; unzip -qo "$a" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  [ ! -d $d/res ] || S="$S -S $d/res"
  [ ! -d $d/assets ] || A="$A -A $d/assets"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# Resources apk for Robolectric, plus R.java for the app and (same ids) for every library package.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I $FW --extra-packages ${P#:} -J $T/r -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" > $C
