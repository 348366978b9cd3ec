#!/usr/bin/env bash
# Developer helper: compile the whole tree (src/main/java + stubs + R from the current res) into a private
# folder, without touching target/classes, so that several people can check at once.
# Needs one `mvn -B -q generate-sources` run first (AAR classes in target/classes, target/cp-compile.txt).
# Usage: bash build/check.sh [OUTDIR]   -> OUTDIR/errors.txt (javac output), prints the error count.
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd); T="$B/target"
OUT=${1:-$(mktemp -d /tmp/check.XXXX)}; mkdir -p "$OUT"; rm -rf "$OUT/r" "$OUT/classes"; mkdir -p "$OUT/r" "$OUT/classes"
[ -f "$T/cp-compile.txt" ] || (cd "$B" && mvn -B -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/cp-compile.txt >/dev/null)
res_args=(-S "$B/src/main/res")
for d in $(tr ':' '\n' < "$T/aar-main.txt" | sed '/^$/d'); do
  dd="$T/aars/$(basename "$d" .aar)"; [ -d "$dd/res" ] && res_args+=(-S "$dd/res")
done
extra=$(for d in "$T"/aars/*/AndroidManifest.xml; do { tr "\n" " " < "$d"; echo; } | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; done | sort -u | paste -sd: -)
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/r" --extra-packages "com.caltelix.nitvadnetwork:com.dordevex:$extra" > "$OUT/aapt.txt" 2>&1; then
  echo "aapt failed (see $OUT/aapt.txt); using target/generated-sources/r"; cp -r "$T/generated-sources/r/." "$OUT/r/"
fi
rm -f "$OUT/r/com/caltelix/tvtodaynepal/Manifest.java"
CP="$T/classes:$(tr ':' '\n' < "$T/cp-compile.txt" | grep -v '\.aar$' | paste -sd:)"
{ find "$B/src/main/java" "$B/stubs" -name '*.java' 2>/dev/null | grep -v -e 'io/realm/DefaultRealmModuleMediator.java' \
    -e 'io/realm/TvShowFragmentMediator.java' -e 'io/realm/com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.java'; find "$OUT/r" -name '*.java'; } > "$OUT/files.txt"
javac -d "$OUT/classes" -cp "$CP" -processorpath ~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar \
  -encoding UTF-8 -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW @"$OUT/files.txt" > "$OUT/errors.txt" 2>&1
echo "errors: $(grep -c ': error:' "$OUT/errors.txt")  (details: $OUT/errors.txt)"
