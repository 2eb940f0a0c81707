#!/usr/bin/env bash
# Builds each stand-in native library stubs/native/<name>/*.c into <out>/lib<name>.so with the
# machine's gcc (x86 and Arm alike), for the project's JNA and JNI code to load unchanged.
set -euo pipefail
out=$1
mkdir -p "$out"
jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for dir in stubs/native/*/; do
  [ -d "$dir" ] && compgen -G "$dir*.c" >/dev/null || continue
  name=$(basename "$dir")
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -Istubs/native/include "$dir"*.c -o "$out/lib$name.so"
done
