# Stand-in for the records endpoint (SetReward.php of record_.SetRecords): stores each report as a JSON line, answers "ok".
"""Usage: python3 stubs/records_server.py [--port 81] [--store records.jsonl]

Every request (GET or POST) is one report: a JSON line with time, method, path and the query
(and form) parameters is appended to the --store file, and the answer is the text "ok".
Run the app's JVM with -Djdk.net.hosts.file=stubs/hosts so that ads-host.example is this machine.
"""
import argparse
import json
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


class Handler(BaseHTTPRequestHandler):
    def report(self):
        url = urlsplit(self.path)
        params = parse_qs(url.query)
        length = int(self.headers.get("Content-Length") or 0)
        if length and self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded"):
            params.update(parse_qs(self.rfile.read(length).decode("utf-8")))
        record = {"time": time.time(), "method": self.command, "path": url.path,
                  "params": {k: v[0] if len(v) == 1 else v for k, v in params.items()}}
        with open(self.server.out, "a", encoding="utf-8") as f:
            f.write(json.dumps(record, ensure_ascii=False) + "\n")
        body = b"ok"
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = report


def main():
    p = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    p.add_argument("--port", type=int, default=81)
    p.add_argument("--store", default="records.jsonl", help="file the reports are appended to")
    a = p.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    server.out = a.store
    server.serve_forever()


if __name__ == "__main__":
    main()
