#!/usr/bin/env bash
# Stand-in MQTT broker for tests and runs: Debian's mosquitto on 127.0.0.1 with TLS and client
# certificates, as the app's MqttClientManager expects (ssl://, mutual TLS).
# Usage: start-broker.sh [dir] [port]. Makes a CA, a server certificate for 127.0.0.1/localhost
# and one client certificate in dir (once), then starts mosquitto in the background unless one
# already answers on port. The cloud stand-in hands the CA and the client pair to the app.
set -euo pipefail
dir="${1:-/tmp/cloudapp-stub-broker}"
port="${2:-18883}"
mkdir -p "$dir"
cd "$dir"
if [ ! -f client.key ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -keyout ca.key -out ca.crt -days 3650 -subj "/CN=stub-ca" 2>/dev/null
  openssl req -newkey rsa:2048 -nodes -keyout server.key -out server.csr -subj "/CN=localhost" 2>/dev/null
  printf "subjectAltName=IP:127.0.0.1,DNS:localhost\n" > server.ext
  openssl x509 -req -in server.csr -CA ca.crt -CAkey ca.key -CAcreateserial -out server.crt -days 3650 -extfile server.ext 2>/dev/null
  openssl genpkey -algorithm RSA -pkeyopt rsa_keygen_bits:2048 -out client.key 2>/dev/null
  openssl req -new -key client.key -out client.csr -subj "/CN=cloudapp-client" 2>/dev/null
  openssl x509 -req -in client.csr -CA ca.crt -CAkey ca.key -CAcreateserial -out client.crt -days 3650 2>/dev/null
  chmod 644 ./*.key
fi
cat > mosquitto.conf <<CONF
per_listener_settings false
persistence false
user root
pid_file $dir/mosquitto.pid
log_dest file $dir/mosquitto.log
listener $port 127.0.0.1
cafile $dir/ca.crt
certfile $dir/server.crt
keyfile $dir/server.key
require_certificate true
use_identity_as_username true
allow_anonymous false
CONF
if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
  exit 0
fi
mosquitto -c mosquitto.conf -d
for _ in $(seq 50); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then exit 0; fi
  sleep 0.1
done
echo "mosquitto did not start; see $dir/mosquitto.log" >&2
exit 1
