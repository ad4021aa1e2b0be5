# Sourced: points JAVA_HOME at a JDK of release 21 or newer (the sources need Java 21).
for candidate in "${JAVA_HOME:-}" /usr/lib/jvm/*; do
    [ -x "$candidate/bin/javac" ] || continue
    release=$("$candidate/bin/javac" -version 2>&1 | sed -E 's/^javac ([0-9]+).*/\1/')
    if [ "${release:-0}" -ge 21 ] 2>/dev/null; then export JAVA_HOME=$candidate; break; fi
done
[ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ] || { echo "no JDK 21+ found" >&2; exit 1; }
export PATH="$JAVA_HOME/bin:$PATH"
