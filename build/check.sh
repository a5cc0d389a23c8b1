#!/usr/bin/env bash
# Compiles the given source files (and what they reach through the source path) into a scratch
# folder, for checking a part of the tree while the rest does not compile yet.
# Usage: build/check.sh BUILD_DIR FILE...   (run `mvn -q generate-sources -DbuildDir=BUILD_DIR` once first)
set -uo pipefail
dir=$1; shift
[ -f "$dir/classpath.txt" ] || mvn -q dependency:build-classpath -DbuildDir="$dir" -Dmdep.outputFile="$dir/classpath.txt" >/dev/null
rm -rf "$dir/check" && mkdir -p "$dir/check"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$dir/check" \
    -cp "$dir/classes:$(cat "$dir/classpath.txt")" \
    -sourcepath src/main/java:stubs:"$dir/generated-sources/r" "$@"
