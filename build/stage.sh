#!/usr/bin/env bash
# Brings into the build every file that compiles: with --all it first empties
# pending-sources.txt; then, round by round, it lists the files that fail to compile in
# pending-sources.txt until the rest compiles. Usage: build/stage.sh [--all]
set -uo pipefail
cd "$(dirname "$0")/.."; D=target/stage
[ "${1:-}" = --all ] && : > pending-sources.txt
for i in $(seq 1 40); do
  mvn -q -B -o compile > "$D.log" 2>&1 && { echo "round $i: compiles"; exit 0; }
  grep -oE 'staged-src/[^:]+\.(kt|java)' "$D.log" | sed 's|staged-src/||' | sort -u | while read -r f; do
    if [ -e "src/main/java/$f" ]; then echo "src/main/java/$f"; else echo "stubs/$f"; fi; done > "$D.bad"
  echo "round $i: $(wc -l < "$D.bad") failing files"
  [ -s "$D.bad" ] || { tail -30 "$D.log"; exit 1; }
  sort -u pending-sources.txt "$D.bad" -o pending-sources.txt
done
