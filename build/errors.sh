#!/usr/bin/env bash
# Compiles everything, pending files included, and counts the errors left per file:
# Kotlin errors from kotlinc (over all sources), Java errors from a javac run over all .java
# files (where Kotlin classes are missing, their Java users count errors too).
# Usage: build/errors.sh [build-dir]   (default target-all; prints "count file", most first)
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd); D=${1:-$B/target-all}; cd "$B"
STAGE_ALL=1 mvn -q -B -o compile -DbuildDir="$D" > "$D.kt.log" 2>&1
mvn -q -B -o dependency:build-classpath -DbuildDir="$D" -Dmdep.outputFile="$D.cp" > /dev/null 2>&1
find -L "$D/staged-src/" -type f -name '*.java' > "$D.java.txt"
mkdir -p "$D/javac-out"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -d "$D/javac-out" \
  -cp "$D/classes:$(cat "$D.cp")" @"$D.java.txt" > "$D.java.log" 2>&1
{ grep -oE 'staged-src/[^:]+\.kt' "$D.kt.log"; grep -oE 'staged-src/[^:]+\.java:[0-9]+: error' "$D.java.log" | sed 's/:[0-9]*: error//'; } \
  | sed 's|.*staged-src/||' | sort | uniq -c | sort -rn
echo "logs: $D.kt.log $D.java.log" >&2
