#!/usr/bin/env bash
# Run by Maven in generate-sources. Stages the sources that compile (src/main/java less
# pending-sources.txt), unpacks the AARs' classes into target/classes, compiles the resources
# of src/main/res and of every AAR with Debian's aapt into one resource apk, compiles the R
# classes, and writes the config that Robolectric reads.
set -euo pipefail
T=$1; M2=$2
B=$(cd "$(dirname "$0")/.." && pwd)
APP=com.paint.by.numbers.coloring.pages.blend.coloring
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/lib-classes" "$T/r-classes" "$T/aar" "$T/test-config/com/android/tools" "$T/gen-r"

# 1. staged sources: src/main/java and stubs/, less the files listed in pending-sources.txt
rm -rf "$T/staged-src"; mkdir -p "$T/staged-src"
( cd "$B" && { find src/main/java stubs -type f \( -name "*.java" -o -name "*.kt" \) 2>/dev/null || true; } | sort ) > "$T/all-sources.txt"
# STAGE_ALL=1 stages every file, pending ones included, to count the errors left
# (or, with PENDING_FILE set, less the files listed there instead)
if [ -n "${STAGE_ALL:-}" ]; then : > "$T/pending.txt"; else
  grep -v '^\s*#' "${PENDING_FILE:-$B/pending-sources.txt}" | sed '/^\s*$/d' | sort -u > "$T/pending.txt" || true; fi
comm -23 "$T/all-sources.txt" "$T/pending.txt" | while read -r f; do
  s=${f#src/main/java/}; s=${s#stubs/}; mkdir -p "$T/staged-src/$(dirname "$s")"; ln -s "$B/$f" "$T/staged-src/$s"
done

# 2. AARs: classes into target/classes, resources fixed up for aapt v1
RES=(); PKGS=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$T/lib-classes" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" >/dev/null 2>&1 || [ $? = 11 ]; }; done
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      python3 "$B/build/fixres.py" "$d/res"
    fi
    touch "$d/.unpacked"
  fi
  # the old support library (brought by ucrop) clashes with appcompat's resources: classes only
  case "$n" in com.android.support.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in ""|androidx.recyclerview|androidx.lifecycle.runtime) ;; *) PKGS+=("$p");; esac
done

# 3. android:attr/lStar (API 31) for androidx.core, in a second framework apk
if [ ! -f "$T/lstar.apk" ]; then
  L="$T/lstar"; mkdir -p "$L/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
  cat > "$L/res/values/public.xml" <<'X'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
X
  aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -F "$T/lstar.apk" 2>&1 | grep -v '^$' || true
fi

# 4. resources and R; forward @id/ references get an id declared up front, as aapt2 allows
mkdir -p "$T/ids-res/values"
{ echo '<resources>'; for r in "$B/src/main/res" "${RES[@]}"; do [ "$r" = -S ] || grep -rhoE "@id/[A-Za-z0-9_]+" "$r" || true; done | sort -u | sed 's|@id/\(.*\)|<item type="id" name="\1"/>|'; echo '</resources>'; } > "$T/ids-res/values/ids.xml"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP" | paste -sd: -)
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$T/gen-r.new"; mkdir -p "$T/gen-r.new"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
    -S "$B/src/main/res" "${RES[@]}" -S "$T/ids-res" -I "$FW" -I "$T/lstar.apk" "${ASSETS[@]}" \
    -J "$T/gen-r.new" -F "$T/resources.apk" --extra-packages "$EXTRA" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2; exit 1
fi
if ! diff -rq "$T/gen-r.new" "$T/gen-r" >/dev/null 2>&1 || [ ! -f "$T/r-classes/${APP//.//}/R.class" ]; then
  rm -rf "$T/gen-r" "$T/r-classes"; mv "$T/gen-r.new" "$T/gen-r"; mkdir -p "$T/r-classes"
  find "$T/gen-r" -name R.java > "$T/r-sources.txt"
  javac -nowarn -proc:none -encoding UTF-8 -d "$T/r-classes" @"$T/r-sources.txt"
fi

# 5. target/classes starts from the libraries' and R classes alone, so that no class of a file
# that is now pending is left over from an earlier build
rm -rf "$T/classes"; mkdir -p "$T/classes"
cp -a "$T/lib-classes/." "$T/r-classes/." "$T/classes/"

# 6. what Robolectric reads
cat > "$T/test-config/com/android/tools/test_config.properties" <<X
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP
X
