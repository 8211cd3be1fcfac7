#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs onto the class path, makes R with aapt, builds libblackcar.so
# and makes the backend replacement's TLS key (target/freight.p12), which the tests' JVM also trusts.
set -e
java_home="$1"
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x && mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/native
res=() pkgs=()
for aar in $t/aar/*.aar; do
  [ -e "$aar" ] || continue
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" src/main/jni/blackcar.c -o $t/native/libblackcar.so
[ -f $t/freight.p12 ] || "$java_home/bin/keytool" -genkeypair -keystore $t/freight.p12 -storetype PKCS12 -storepass freight \
  -alias freight -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.freight.example \
  -ext SAN=dns:api.freight.example,dns:localhost,ip:127.0.0.1
