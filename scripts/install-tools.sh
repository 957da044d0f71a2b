#!/usr/bin/env bash
# Installs Debian's aapt and android-framework-res where they are missing: the build runs aapt
# against framework-res.apk.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
    exit 0
fi
sudo=
[ "$(id -u)" = 0 ] || sudo=sudo
export DEBIAN_FRONTEND=noninteractive
$sudo apt-get install -y -q aapt android-framework-res \
    || { $sudo apt-get update -q && $sudo apt-get install -y -q aapt android-framework-res; }
