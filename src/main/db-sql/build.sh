#!/bin/sh
# Builds the app's asset databases from the SQL sources in this folder:
# each <name>.sql becomes <out dir>/<name> (e.g. TJSongData.db.sql -> TJSongData.db).
# Usage: build.sh <out dir>     e.g. build.sh target/assets/db
set -e
OUT="$1"
if [ -z "$OUT" ]; then
    echo "usage: $0 <out dir>" >&2
    exit 1
fi
SRC=$(dirname "$0")
mkdir -p "$OUT"
for f in "$SRC"/*.sql; do
    name=$(basename "$f" .sql)
    rm -f "$OUT/$name"
    sqlite3 "$OUT/$name" < "$f"
done
