#!/usr/bin/env bash
# Compile what is in the build (src/main/java less left-out.txt, or the file given as $1) into
# /tmp/build-<folder name>, so that several checkouts can build side by side; at most five such
# builds run at once on this machine. Errors go to /tmp/build-<folder name>/errors.txt.
# Usage (from a checkout's root): [CHECK_GOAL=test] [CYCLE=in] bash mvn/check.sh [left-out file] [extra mvn args...]
set -u
cd "$(dirname "$0")/.."
name=$(basename "$PWD"); dir=/tmp/build-$name; mkdir -p "$dir"
lo=${1:-$PWD/left-out.txt}; shift || true
# CYCLE=in: also compile the part of the list between "# cycle begin" and "# cycle end" (the files that
# enter the build together with IOApp, see README)
if [ "${CYCLE:-}" = in ]; then sed '/^# cycle begin/,/^# cycle end/d' "$lo" > "$dir/left-out-cycle.txt"; lo=$dir/left-out-cycle.txt; fi
[ -f mvn/kotlin-plugins/target/kotlin-parcelize-compiler-unrelocated.jar ] || mvn -B -o -q -pl mvn/kotlin-plugins package >/dev/null
while :; do
  for slot in 0 1 2 3 4; do
    exec 9>/tmp/build-slot-$slot.lock
    flock -n 9 && break 2
  done
  sleep 10
done
rm -rf "$dir/target/classes" "$dir/target/generated-sources/kapt"  # no stale classes or processor output of files now left out
mvn -B -o -pl mvn/app ${CHECK_GOAL:-compile} -Dleft.out="$(realpath "$lo")" -Dkapt.phase=none -Dapp.build.dir="$dir/target" "$@" > "$dir/build.log" 2>&1
rc=$?
grep -E '^\[ERROR\] /.*\.(kt|java):' "$dir/build.log" | sed -E "s#^\[ERROR\] $dir/target/src/[a-z]+/#src/main/java/#" | sort -u > "$dir/errors.txt"
echo "rc=$rc, $(wc -l < "$dir/errors.txt") errors in $dir/errors.txt (log: $dir/build.log)"
exit $rc
