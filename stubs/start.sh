#!/bin/sh
# The device's stand-in, started: builds the app if needed and runs it as a phone would, with Robolectric as the
# host (stub.device.DeviceMain). Arguments are the stand-in server's settings (e.g. version_no=1.6.0); commands
# come from standard input, one a line (syntax at the top of stubs/device/stub/device/DeviceMain.java), e.g.
#   printf 'screen\ntap btn_welcome_student_login\nscreen\n' | bash stubs/start.sh
set -e
cd "$(dirname "$0")/.."
main=target/test-classes/stub/device/DeviceMain.class
if [ ! -f "$main" ] || [ -n "$(find pom.xml src stubs -newer "$main" -type f | head -1)" ]; then
    mvn -q -o test-compile >&2 || mvn -q test-compile >&2
fi
if [ ! -f target/device.classpath ] || [ pom.xml -nt target/device.classpath ]; then
    mvn -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/device.classpath >&2 \
        || mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/device.classpath >&2
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/device.classpath)" stub.device.DeviceMain "$@"
