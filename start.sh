#!/bin/sh
# Builds the launcher, starts the stand-in services (stubs/standin) on 127.0.0.1:$PORT and the launcher pointed at them.
# Arguments name the services to serve (signin update skins tweets; all when none is named).
set -e
cd "$(dirname "$0")"
PORT=${PORT:-18080}
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP=target/classes:$(cat target/classpath.txt)
java -cp "$CP" standin.StandIn "$PORT" "$@" &
STANDIN=$!
trap 'kill $STANDIN' EXIT
sleep 2
ALSA_CONFIG_PATH=stubs/asound.conf java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
  -Dtwitter4j.restBaseURL=http://api.twitter.com/1.1/ -Dtwitter4j.oauth.consumerKey=key -Dtwitter4j.oauth.consumerSecret=secret \
  -Dtwitter4j.oauth.accessToken=token -Dtwitter4j.oauth.accessTokenSecret=secret -cp "$CP" LauncherFrame
