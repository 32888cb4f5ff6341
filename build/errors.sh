#!/usr/bin/env bash
# Compiles everything, pending files included, and counts the errors left per file. Kotlin files
# with errors are set aside round by round until Kotlin compiles, so that javac then reports the
# Java errors against the Kotlin classes (a Java file that uses a set-aside Kotlin class still
# counts those uses). Usage: build/errors.sh [build-dir]  (default target-all; prints
# "count file", most first; logs: DIR.kt.log with the first round's Kotlin errors, DIR.java.log)
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd); D=${1:-$B/target-all}; cd "$B"
# the files README names as staying out are left out from the start
grep -oE '^- `[^`]+\.(java|kt)`' README.md | sed 's/^- `//; s/`$//; s|^|src/main/java/|' > "$D.aside"; : > "$D.kt.log"
[ -n "${SKIP_FILE:-}" ] && cat "$SKIP_FILE" >> "$D.aside"
for i in $(seq 1 20); do
  PENDING_FILE="$D.aside" mvn -q -B -o compile -DbuildDir="$D" > "$D.round.log" 2>&1
  [ "$i" = 1 ] && cp "$D.round.log" "$D.kt.log"
  grep -oE 'staged-src/[^:]+\.kt' "$D.round.log" | sed 's|staged-src/||' | sort -u | while read -r f; do
    if [ -e "src/main/java/$f" ]; then echo "src/main/java/$f"; else echo "stubs/$f"; fi; done > "$D.bad"
  [ -s "$D.bad" ] || break
  cat "$D.bad" >> "$D.aside"
done
cp "$D.round.log" "$D.java.log"
{ grep -oE 'staged-src/[^:]+\.kt' "$D.kt.log"; grep -oE 'staged-src/[^:]+\.java:\[[0-9]+' "$D.java.log" | sed 's/:\[.*//'; } \
  | sed 's|.*staged-src/||' | sort | uniq -c | sort -rn
echo "logs: $D.kt.log $D.java.log; Kotlin files set aside: $D.aside" >&2
