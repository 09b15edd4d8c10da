#!/bin/bash
# Starts the program: the Unity stand-in (stubs/host/java/stubs/UnityConsole.java) launches
# GameMainActivity under Robolectric with the server stand-in, then takes the game's calls typed
# on standard input, one a line (see README.md).
#   stubs/unity.sh                 the console
#   stubs/unity.sh server [port]   only the server stand-in (default 18080, which the manifest's
#                                  veldatix_sdk_server names for a device or emulator run)
set -e
cd "$(dirname "$0")/.."
if ! log=$(mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath \
        -DincludeScope=test -DexcludeTypes=aar 2>&1); then
    printf '%s\n' "$log" >&2
    exit 1
fi
cp="target/classes:target/test-classes:target/aar-test/monitor/classes.jar:$(cat target/test.classpath)"
if [ "$1" = server ]; then
    exec java -cp "$cp" stubs.SdkServer "${@:2}"
fi
exec java -Drobolectric.usePreinstrumentedJars=false -cp "$cp" stubs.UnityConsole \
    2> >(grep -v 'requires Java 21' >&2)
