"""Stand-in for TMDB: the API (credits, videos, person, person images) and the image CDN.

Every answer is computed from catalogue.json's "tmdb" key: "people" (id, name, bio fields, images),
"movie" and "tv" (per TMDB id: cast and crew as person ids with their role, and videos).
"""
import json
import re
import struct
import zlib


def _catalogue(server):
    return server.catalogue.get("tmdb", {})


def _json(status, obj):
    return status, "application/json;charset=utf-8", json.dumps(obj).encode("utf-8")


def _not_found():
    return _json(404, {"success": False, "status_code": 34,
                       "status_message": "The resource you requested could not be found."})


def _person(tmdb, pid):
    for p in tmdb.get("people", []):
        if str(p["id"]) == str(pid):
            return p
    return None


def _credits(tmdb, kind, tid):
    title = tmdb.get(kind, {}).get(str(tid))
    if title is None:
        return None
    cast, crew = [], []
    for n, c in enumerate(title.get("cast", [])):
        p = _person(tmdb, c["person"]) or {}
        cast.append({"adult": False, "gender": p.get("gender", 0), "id": c["person"],
                     "known_for_department": p.get("known_for_department"), "name": p.get("name"),
                     "original_name": p.get("name"), "popularity": p.get("popularity", 1.0),
                     "profile_path": p.get("profile_path"), "cast_id": n + 1,
                     "character": c.get("character"), "credit_id": "%s-%s-c%d" % (kind, tid, n),
                     "order": n})
    for n, c in enumerate(title.get("crew", [])):
        p = _person(tmdb, c["person"]) or {}
        crew.append({"adult": False, "gender": p.get("gender", 0), "id": c["person"],
                     "known_for_department": p.get("known_for_department"), "name": p.get("name"),
                     "original_name": p.get("name"), "popularity": p.get("popularity", 1.0),
                     "profile_path": p.get("profile_path"), "credit_id": "%s-%s-w%d" % (kind, tid, n),
                     "department": c.get("department"), "job": c.get("job")})
    return {"id": int(tid), "cast": cast, "crew": crew}


def _videos(tmdb, kind, tid):
    title = tmdb.get(kind, {}).get(str(tid))
    if title is None:
        return None
    results = []
    for n, v in enumerate(title.get("videos", [])):
        results.append({"iso_639_1": "en", "iso_3166_1": "US", "name": v.get("name"), "key": v["key"],
                        "site": v.get("site", "YouTube"), "size": 1080, "type": v.get("type", "Trailer"),
                        "official": True, "id": "%s%s%02d" % (kind, tid, n)})
    return {"id": int(tid), "results": results}


def _png(seed):
    """A small solid-colour PNG whose colour follows the file name."""
    w, h = 24, 36
    c = zlib.crc32(seed.encode("utf-8"))
    rgb = bytes(((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF))
    raw = b"".join(b"\x00" + rgb * w for _ in range(h))

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def _image_paths(tmdb):
    for p in tmdb.get("people", []):
        if p.get("profile_path"):
            yield p["profile_path"]
        for i in p.get("images", []):
            yield i


def handle(server, method, path, query, body):
    m = re.match(r"^/t/p/[a-z0-9]+(/.+)$", path)
    if m and method in ("GET", "HEAD"):
        tmdb = _catalogue(server)
        # the code joins a base ending in "/" with a file_path starting with "/"
        name = "/" + m.group(1).lstrip("/")
        if name not in set(_image_paths(tmdb)):
            return 404, "text/plain", b"not found"
        return 200, "image/png", _png(name)

    m = re.match(r"^/3/(movie|tv|person)/(\d+)(/credits|/videos|/images)?$", path)
    if not m:
        return None
    if not q(query, "api_key"):
        return _json(401, {"success": False, "status_code": 7,
                           "status_message": "Invalid API key: You must be granted a valid key."})
    tmdb = _catalogue(server)
    kind, tid, what = m.group(1), m.group(2), m.group(3)
    if kind == "person":
        p = _person(tmdb, tid)
        if p is None or what not in (None, "/images"):
            return _not_found()
        if what == "/images":
            profiles = [{"aspect_ratio": 0.667, "height": 36, "iso_639_1": None, "file_path": f,
                         "vote_average": 5.0, "vote_count": 1, "width": 24} for f in p.get("images", [])]
            return _json(200, {"id": p["id"], "profiles": profiles})
        return _json(200, {"adult": False, "also_known_as": p.get("also_known_as", []),
                           "biography": p.get("biography", ""), "birthday": p.get("birthday"),
                           "deathday": None, "gender": p.get("gender", 0), "homepage": None,
                           "id": p["id"], "imdb_id": None,
                           "known_for_department": p.get("known_for_department"),
                           "name": p.get("name"), "place_of_birth": p.get("place_of_birth"),
                           "popularity": p.get("popularity", 1.0), "profile_path": p.get("profile_path")})
    if what == "/credits":
        ans = _credits(tmdb, kind, tid)
    elif what == "/videos":
        ans = _videos(tmdb, kind, tid)
    else:
        ans = None
    return _not_found() if ans is None else _json(200, ans)
