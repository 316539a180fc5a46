#!/usr/bin/env python3
# Stand-in for the app's web service (http://service.app.example/mapi/), which can't be had here. Listens on
# 127.0.0.1 (port argument, default 8080); the app reaches it through Java's proxy setting. feedback.php keeps
# each feedback as a line of feedback.log; version.php answers release.json, or {} without it.
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = dict(parse_qsl(self.rfile.read(int(self.headers["Content-Length"])).decode()))
        path = urlsplit(self.path).path
        if path == "/mapi/feedback.php":
            with open(os.path.join(HERE, "feedback.log"), "a+", encoding="utf-8") as log:
                log.write(json.dumps(form, ensure_ascii=False) + "\n")
                log.seek(0)
                answer = {"result": 1, "count": len(log.readlines())}
        elif path == "/mapi/version.php":
            release = os.path.join(HERE, "release.json")
            answer = json.load(open(release)) if os.path.exists(release) else {}
        else:
            return self.send_error(404)
        data = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
