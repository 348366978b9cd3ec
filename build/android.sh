#!/usr/bin/env bash
# Called by maven-antrun-plugin.  Usage:
#   android.sh main <basedir> [<build dir>]   (generate-sources)  unpack compile-scope AARs, put their classes.jar + libs/*.jar
#                                into target/classes, run aapt -> target/generated-sources/r (R.java) + target/app.ap_
#   android.sh test <basedir>   (generate-test-resources) unpack test-only AARs' classes into target/test-classes
# Inputs: target/aar-main.txt / target/aar-test.txt written by dependency:build-classpath (':'-separated .aar paths,
# in Maven resolution order, i.e. nearer dependencies first).
set -euo pipefail
mode=$1; B=$(cd "$2" && pwd); T=${3:-$B/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

unpack() {   # unpack <aar> -> echoes its directory under target/aars
  local aar=$1 d="$T/aars/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar"); touch "$d/.done"
  fi
  echo "$d"
}

classes_into() {   # classes_into <aar-dir> <dest-classes-dir>
  local d=$1 dest=$2 j
  mkdir -p "$dest"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
}

case "$mode" in
main)
  res_args=(-S "$B/src/main/res")
  pkgs=(com.caltelix.nitvadnetwork com.dordevex)
  while read -r aar; do
    d=$(unpack "$aar")
    classes_into "$d" "$T/classes"
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done < <(list "$T/aar-main.txt")
  app_pkg=$(tr '\n' ' ' < "$B/src/main/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg" | paste -sd: -)
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  set -x
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
     -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" \
     -I "$FRAMEWORK_RES" \
     -J "$T/generated-sources/r" --extra-packages "$extra" \
     -F "$T/app.ap_"
  ;;
test)
  comm -13 <(list "$T/aar-main.txt" | sort) <(list "$T/aar-test.txt" | sort) | while read -r aar; do
    d=$(unpack "$aar")
    classes_into "$d" "$T/test-classes"
  done
  ;;
esac
# the first commit ships its own Manifest.java
rm -f "$T/generated-sources/r/com/caltelix/tvtodaynepal/Manifest.java"
