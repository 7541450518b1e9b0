"""Stand-in for the subtitle host (the code's http://203.0.113.10): the automatic download lookup
(/~player/subtitles-v2/get-srt.php?language=&tmdb_id=), the search (/~mediauser/subtitles-v2/search.php
?language=&query=, matching the title or the TMDB id) and the files (/~<user>/subtitles-v2/files/<name>.srt).

Every answer is computed from catalogue.json's "subtitles" key: "files" (tmdb_id, title, language, file);
the files are under media/subtitles/.
"""
import json
import os
import re

_HERE = os.path.dirname(os.path.abspath(__file__))
_DIR = os.path.join(_HERE, "media", "subtitles")


def _catalogue(server):
    return server.catalogue.get("subtitles", {}).get("files", [])


def _json(obj):
    return 200, "application/json;charset=utf-8", json.dumps(obj).encode("utf-8")


def _url(server, user, entry):
    host, port = getattr(server, "server_address", ("127.0.0.1", 0))[:2]
    return "http://%s:%d/~%s/subtitles-v2/files/%s" % (host, port, user, entry["file"])


def handle(server, method, path, query, body):
    m = re.fullmatch(r"/~(player|mediauser)/subtitles-v2/(get-srt\.php|search\.php|files/[^/]+)", path)
    if not m:
        return None
    user, what = m.groups()
    files = _catalogue(server)
    language = q(query, "language", "")
    if what == "get-srt.php":
        found = [e for e in files if e["tmdb_id"] == q(query, "tmdb_id", "") and e["language"] == language]
        return _json({"status": bool(found), "language": language, "paths": [_url(server, user, e) for e in found]})
    if what == "search.php":
        words = q(query, "query", "").strip().lower()
        found = [e for e in files if words and e["language"] == language
                 and (words in e["title"].lower() or words == e["tmdb_id"])]
        return _json({"status": bool(found), "language": language,
                      "data": [{"title": e["title"], "url": _url(server, user, e)} for e in found]})
    name = what[len("files/"):]
    if not any(e["file"] == name for e in files) or not os.path.isfile(os.path.join(_DIR, name)):
        return 404, "text/plain;charset=utf-8", b"not found"
    with open(os.path.join(_DIR, name), "rb") as f:
        return 200, "application/x-subrip;charset=utf-8", f.read()
