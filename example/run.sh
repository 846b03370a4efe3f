#!/usr/bin/env bash
# Builds the jars, then runs example/Example.java in the scratch folder example/scratch.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q package -DskipTests
mvn -B -q -f stubs/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
rm -rf example/scratch && mkdir -p example/scratch && cd example/scratch
java -cp "../../stubs/target/stubs.jar:$(cat ../../stubs/target/classpath.txt)" ../Example.java
