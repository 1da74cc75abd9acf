#!/bin/sh
# Builds the stand-in "keys" library (keys.c) for this machine: <out-dir>/libkeys.so,
# by default target/native/libkeys.so of the project. Put <out-dir> on java.library.path.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libkeys.so" "$here/keys.c"
