#!/usr/bin/env bash
# Compiles src/main/java and stubs/ with javac into a private folder, for a quick look at the errors
# (the real build is `mvn test`). Usage: build/javac-check.sh OUT_DIR
set -e
cd "$(dirname "$0")/.."
out=${1:-/tmp/javac-check}
[ -s /tmp/cp.txt ] || mvn -o -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=compile
rm -rf "$out"; mkdir -p "$out"
find src/main/java stubs -name '*.java' > "$out.files"
javac -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 --release 17 -cp "$(cat /tmp/cp.txt)" -d "$out" @"$out.files" 2>&1 | grep -E "error:" | sed 's/: error:/:/' || true
