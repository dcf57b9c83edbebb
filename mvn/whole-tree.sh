#!/usr/bin/env bash
# Whole-tree mode: compiles all of src/main/java, ignoring left-out.txt, and writes every remaining
# error to target/whole-tree-errors.txt (Kotlin first; then javac, as far as it gets without the
# Kotlin classes). For reading, not for CI. Run from the project root after one `mvn install`.
set -u
cd "$(dirname "$0")/.."
out=target/whole-tree-errors.txt
mkdir -p target
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g -Xss8m}"
mvn -B -o -q -pl mvn/app compile -Dleft.out=/dev/null -Djavac.phase=none -Dkapt.phase=none > target/whole-tree-kotlin.log 2>&1
mvn -B -o -q -pl mvn/app compile -Dleft.out=/dev/null -Dkotlin.phase=none -Dkapt.phase=none > target/whole-tree-java.log 2>&1
{ grep -E '^\[ERROR\] .*\.kt:' target/whole-tree-kotlin.log | grep -v 'Cannot find' | sed 's#.*/target/src/[a-z]*/#src/main/java/#'
  grep -E '^\[ERROR\] .*\.java:' target/whole-tree-java.log | sed 's#.*/target/src/[a-z]*/#src/main/java/#'; } > "$out"
echo "$(grep -c '\.kt:' "$out") Kotlin and $(grep -c '\.java:' "$out") Java errors in $out"
