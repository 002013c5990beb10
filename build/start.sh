#!/usr/bin/env bash
# Start: builds if needed, runs the server stand-in on 127.0.0.1 and the app from its launcher in Robolectric,
# prints the activity, fragments and texts on screen, and writes target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dchainera.port="${CHAINERA_PORT:-8990}"
