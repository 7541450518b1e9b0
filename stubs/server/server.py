"""Stand-in IPTV panel (Xtream Codes API) and host for the other stand-ins, on loopback.

  python3 stubs/server/server.py --port N     (0 = any free port)

The first line printed is "listening on http://127.0.0.1:PORT". Every host_*.py module beside this
file is loaded; for each request its handle(server, method, path, query, body) is tried first (it
answers (status, content_type, bytes) or None for "not mine"), then the panel below.

The panel answers player_api.php (account status, and the actions get_live_categories,
get_live_streams, get_vod_categories, get_vod_streams, get_vod_info, get_series_categories,
get_series, get_series_info, get_simple_data_table), get.php and /playlist/U/P/m3u_plus (an M3U
playlist), xmltv.php (an
XMLTV guide), the stream paths /live/U/P/ID.EXT, /U/P/ID, /movie/U/P/ID.EXT, /series/U/P/ID.EXT,
and the pictures under /images/ (host_catchup.py serves /streaming/timeshift.php). Every answer is computed from
catalogue.json's "panel" key; username and password are checked against its accounts.
"""
import argparse
import base64
import glob
import importlib.util
import json
import os
import struct
import sys
import time
import zlib
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit
from xml.sax.saxutils import escape, quoteattr

HERE = os.path.dirname(os.path.abspath(__file__))
DAY = 24 * 3600


def load_catalogue():
    with open(os.path.join(HERE, "catalogue.json"), encoding="utf-8") as f:
        return json.load(f)


def load_hosts():
    hosts = []
    for path in sorted(glob.glob(os.path.join(HERE, "host_*.py"))):
        name = os.path.splitext(os.path.basename(path))[0]
        spec = importlib.util.spec_from_file_location(name, path)
        module = importlib.util.module_from_spec(spec)
        module.q = q  # the query-parameter reader every host uses
        spec.loader.exec_module(module)
        hosts.append(module)
    return hosts


def q(query, key, default=None):
    v = query.get(key)
    if isinstance(v, list):
        v = v[0] if v else None
    return default if v is None else v


def as_json(obj, status=200):
    return status, "application/json;charset=utf-8", json.dumps(obj).encode("utf-8")


# ---- generated media -------------------------------------------------------------------------

def png(rgb):
    """A 16x16 PNG of one colour."""
    raw = b"".join(b"\x00" + bytes(rgb) * 16 for _ in range(16))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def mp4_bytes(seed, seconds=60, size=32 * 1024):
    """An ISO media file of about `size` bytes: ftyp; moov with the length (`seconds`), a 640x360
    video track and an English audio track; then a free box of filler from the seed."""
    def box(kind, payload):
        return struct.pack(">I4s", 8 + len(payload), kind) + payload

    def full(kind, payload):
        return box(kind, b"\0\0\0\0" + payload)

    def trak(tid, handler, lang="und", w=0, h=0):
        tkhd = full(b"tkhd", struct.pack(">5I", 0, 0, tid, 0, seconds * 1000) + bytes(52)
                    + struct.pack(">II", w << 16, h << 16))
        code = sum((ord(c) - 0x60) << s for c, s in zip(lang, (10, 5, 0)))
        mdhd = full(b"mdhd", struct.pack(">4IHH", 0, 0, 1000, seconds * 1000, code, 0))
        hdlr = full(b"hdlr", struct.pack(">I4s", 0, handler) + bytes(12) + b"\0")
        return box(b"trak", tkhd + box(b"mdia", mdhd + hdlr))

    ftyp = struct.pack(">I4s4sI", 20, b"ftyp", b"isom", 512) + b"isom"
    mvhd = full(b"mvhd", struct.pack(">4I", 0, 0, 1000, seconds * 1000) + bytes(80))
    moov = box(b"moov", mvhd + trak(1, b"vide", w=640, h=360) + trak(2, b"soun", "eng"))
    filler = bytes((seed + i) % 251 for i in range(max(0, size - len(ftyp) - len(moov) - 8)))
    return ftyp + moov + struct.pack(">I4s", len(filler) + 8, b"free") + filler


def _crc32_mpeg(data):
    crc = 0xFFFFFFFF
    for byte in data:
        crc ^= byte << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1) & 0xFFFFFFFF
    return crc


def ts_bytes(seed, packets=64):
    """MPEG-TS, 188-byte packets: a PAT and a PMT (AAC audio in English on PID 0x101), then audio
    PES packets of ADTS frames (44.1 kHz stereo) whose payload comes from the seed."""
    def section(table_id, ext, body):
        head = bytes([table_id]) + struct.pack(">H", 0xB000 | (5 + len(body) + 4)) + struct.pack(">HBBB", ext, 0xC1, 0, 0)
        return head + body + struct.pack(">I", _crc32_mpeg(head + body))

    def packet(pid, payload, start, cc):
        head = struct.pack(">BHB", 0x47, (0x4000 if start else 0) | pid, 0x10 | (cc % 16))
        return head + payload + b"\xff" * (184 - len(payload))

    def adts(payload):
        n = 7 + len(payload)
        return bytes([0xFF, 0xF1, 0x50, 0x80 | (n >> 11), (n >> 3) & 0xFF, ((n & 7) << 5) | 0x1F, 0xFC]) + payload

    def pts(t):
        return bytes([0x21 | ((t >> 29) & 0x0E), (t >> 22) & 0xFF, ((t >> 14) & 0xFE) | 1, (t >> 7) & 0xFF, ((t << 1) & 0xFE) | 1])

    pat = section(0x00, 1, struct.pack(">HH", 1, 0xE000 | 0x1000))
    pmt = section(0x02, 1, struct.pack(">HH", 0xE000 | 0x101, 0xF000)
                  + struct.pack(">BHH", 0x0F, 0xE000 | 0x101, 0xF006) + b"\x0a\x04eng\x00")
    out = packet(0, b"\0" + pat, True, 0) + packet(0x1000, b"\0" + pmt, True, 0)
    for i in range(packets - 2):
        frames = b"".join(adts(bytes((seed + i + k + j) % 256 for j in range(27))) for k in range(5))
        pes = b"\0\0\1\xc0" + struct.pack(">H", 8 + len(frames)) + b"\x80\x80\x05" + pts(90000 + i * 10449) + frames
        out += packet(0x101, pes, True, i)
    return out


# ---- the panel -------------------------------------------------------------------------------

class Panel:
    def __init__(self, server):
        self.server = server

    @property
    def cat(self):
        return self.server.catalogue.get("panel", {})

    def account(self, username, password):
        for a in self.cat.get("accounts", []):
            if a["username"] == username and a["password"] == password:
                return a
        return None

    # player_api.php ----------------------------------------------------------------------------

    def user_info(self, a):
        return {"username": a["username"], "password": a["password"], "message": self.cat.get("message", ""),
                "auth": 1, "status": a["status"], "exp_date": a["exp_date"], "is_trial": a["is_trial"],
                "active_cons": a["active_cons"], "created_at": a["created_at"],
                "max_connections": a["max_connections"], "allowed_output_formats": ["m3u8", "ts"]}

    def server_info(self, host):
        now = int(time.time())
        name, _, port = host.partition(":")
        return {"url": name, "port": port or "80", "https_port": "443", "server_protocol": "http",
                "rtmp_port": "", "timezone": self.cat.get("timezone", "UTC"), "timestamp_now": now,
                "time_now": datetime.fromtimestamp(now, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"),
                "process": True}

    @staticmethod
    def categories(cats):
        return [{"category_id": str(c["category_id"]), "category_name": c["category_name"], "parent_id": 0}
                for c in cats]

    def live_streams(self, origin):
        return [{"num": i + 1, "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
                 "stream_icon": origin + "/images/live/%d.png" % s["stream_id"],
                 "epg_channel_id": s.get("epg_channel_id", ""), "added": str(s["added"]),
                 "category_id": str(s["category_id"]), "custom_sid": "", "tv_archive": s.get("tv_archive", 0),
                 "direct_source": "", "tv_archive_duration": s.get("tv_archive_duration", 0)}
                for i, s in enumerate(self.cat.get("live", []))]

    def vod_streams(self, origin):
        return [{"num": i + 1, "name": m["name"], "stream_type": "movie", "stream_id": m["stream_id"],
                 "stream_icon": origin + "/images/movie/%d.png" % m["stream_id"], "rating": m["rating"],
                 "rating_5based": round(float(m["rating"]) / 2, 1), "added": str(m["added"]), "is_adult": "0",
                 "category_id": str(m["category_id"]), "container_extension": m["container_extension"],
                 "custom_sid": "", "direct_source": ""}
                for i, m in enumerate(self.cat.get("movies", []))]

    def series_list(self, origin):
        return [{"num": i + 1, "name": s["name"], "series_id": s["series_id"],
                 "cover": origin + "/images/series/%d.png" % s["series_id"], "plot": s["plot"],
                 "cast": s.get("cast", ""), "director": s.get("director", ""), "genre": s.get("genre", ""),
                 "releaseDate": s.get("releasedate", ""), "last_modified": str(s["added"]),
                 "rating": s["rating"], "rating_5based": round(float(s["rating"]) / 2, 1),
                 "backdrop_path": [origin + "/images/series/%d.png" % s["series_id"]],
                 "youtube_trailer": "", "episode_run_time": s.get("episode_run_time", ""),
                 "category_id": str(s["category_id"])}
                for i, s in enumerate(self.cat.get("series", []))]

    def vod_info(self, origin, vod_id):
        for m in self.cat.get("movies", []):
            if str(m["stream_id"]) == str(vod_id):
                secs = int(m.get("duration_secs", 0))
                return {"info": {"tmdb_id": str(m.get("tmdb_id", "")), "youtube_trailer": m.get("youtube_trailer", ""),
                                 "genre": m.get("genre", ""), "plot": m.get("plot", ""), "cast": m.get("cast", ""),
                                 "rating": m["rating"], "director": m.get("director", ""),
                                 "releasedate": m.get("releasedate", ""),
                                 "backdrop_path": [origin + "/images/movie/%d.png" % m["stream_id"]],
                                 "duration_secs": secs, "duration": time.strftime("%H:%M:%S", time.gmtime(secs))},
                        "movie_data": {"stream_id": m["stream_id"], "name": m["name"], "added": str(m["added"]),
                                       "category_id": str(m["category_id"]),
                                       "container_extension": m["container_extension"], "custom_sid": "",
                                       "direct_source": ""}}
        return {"info": [], "movie_data": []}

    def series_info(self, origin, series_id):
        for s in self.cat.get("series", []):
            if str(s["series_id"]) != str(series_id):
                continue
            cover = origin + "/images/series/%d.png" % s["series_id"]
            seasons, episodes = [], {}
            for season in s.get("seasons", []):
                n = season["season_number"]
                eps = season.get("episodes", [])
                seasons.append({"season_number": n, "name": season.get("name", "Season %d" % n),
                                "episode_count": len(eps), "air_date": season.get("air_date", ""), "cover": cover})
                episodes[str(n)] = [{"id": str(e["id"]), "episode_num": i + 1, "title": e["title"],
                                     "container_extension": e.get("container_extension", "mp4"),
                                     "info": {"plot": e.get("plot", ""), "duration_secs": e.get("duration_secs", 0),
                                              "duration": time.strftime("%H:%M:%S", time.gmtime(e.get("duration_secs", 0))),
                                              "movie_image": cover, "rating": s["rating"], "season": n,
                                              "releasedate": season.get("air_date", ""),
                                              "tmdb_id": str(e.get("tmdb_id", ""))},
                                     "custom_sid": "", "added": str(s["added"]), "season": n, "direct_source": ""}
                                    for i, e in enumerate(eps)]
            return {"seasons": seasons,
                    "info": {"name": s["name"], "cover": cover, "plot": s["plot"], "cast": s.get("cast", ""),
                             "director": s.get("director", ""), "genre": s.get("genre", ""),
                             "releaseDate": s.get("releasedate", ""), "rating": s["rating"],
                             "rating_5based": str(round(float(s["rating"]) / 2, 1)),
                             "backdrop_path": [cover], "youtube_trailer": "", "tmdb": str(s.get("tmdb_id", "")),
                             "category_id": str(s["category_id"])},
                    "episodes": episodes}
        return {"seasons": [], "info": [], "episodes": []}

    def programmes(self, epg_id):
        """The channel's schedule from the catalogue, laid end to end from midnight UTC of the day
        before today to midnight after tomorrow (so yesterday is in the archive): (start, stop, p)."""
        shows = self.cat.get("epg", {}).get(epg_id, [])
        if not shows or sum(p["minutes"] for p in shows) <= 0:
            return []
        t = (int(time.time()) // DAY - 1) * DAY
        end = t + 3 * DAY
        out, i = [], 0
        while t < end:
            p = shows[i % len(shows)]
            out.append((t, t + p["minutes"] * 60, p))
            t += p["minutes"] * 60
            i += 1
        return out

    def simple_data_table(self, stream_id):
        for s in self.cat.get("live", []):
            if str(s["stream_id"]) != str(stream_id):
                continue
            now = int(time.time())
            archive_from = now - int(s.get("tv_archive_duration", 0)) * DAY
            fmt = "%Y-%m-%d %H:%M:%S"

            def b64(text):
                return base64.b64encode(text.encode("utf-8")).decode("ascii")
            return {"epg_listings": [
                {"id": str(i + 1), "epg_id": str(i + 1), "title": b64(p["title"]), "lang": "en",
                 "start": datetime.fromtimestamp(a, timezone.utc).strftime(fmt),
                 "end": datetime.fromtimestamp(b, timezone.utc).strftime(fmt),
                 "description": b64(p.get("desc", "")), "channel_id": s.get("epg_channel_id", ""),
                 "start_timestamp": a, "stop_timestamp": b, "now_playing": 1 if a <= now < b else 0,
                 "has_archive": 1 if s.get("tv_archive", 0) and archive_from <= a and b <= now else 0}
                for i, (a, b, p) in enumerate(self.programmes(s.get("epg_channel_id", "")))]}
        return {"epg_listings": []}

    def player_api(self, query, origin, host):
        a = self.account(q(query, "username", ""), q(query, "password", ""))
        if a is None:
            return as_json({"user_info": {"auth": 0}}, 401)
        action = q(query, "action")
        if action is None:
            return as_json({"user_info": self.user_info(a), "server_info": self.server_info(host)})
        answers = {
            "get_live_categories": lambda: self.categories(self.cat.get("live_categories", [])),
            "get_vod_categories": lambda: self.categories(self.cat.get("vod_categories", [])),
            "get_series_categories": lambda: self.categories(self.cat.get("series_categories", [])),
            "get_live_streams": lambda: self.live_streams(origin),
            "get_vod_streams": lambda: self.vod_streams(origin),
            "get_series": lambda: self.series_list(origin),
            "get_vod_info": lambda: self.vod_info(origin, q(query, "vod_id")),
            "get_series_info": lambda: self.series_info(origin, q(query, "series_id")),
            "get_simple_data_table": lambda: self.simple_data_table(q(query, "stream_id")),
        }
        if action not in answers:
            return as_json([])
        return as_json(answers[action]())

    # get.php and xmltv.php ---------------------------------------------------------------------

    def m3u(self, query, origin):
        a = self.account(q(query, "username", ""), q(query, "password", ""))
        if a is None:
            return 401, "text/plain;charset=utf-8", b""
        u, p = quote(a["username"]), quote(a["password"])
        ext = "m3u8" if q(query, "output") == "m3u8" else "ts"
        names = {}
        for key in ("live_categories", "vod_categories", "series_categories"):
            for c in self.cat.get(key, []):
                names[(key, str(c["category_id"]))] = c["category_name"]
        lines = ["#EXTM3U"]

        def entry(tvg_id, name, logo, group, url):
            lines.append('#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-logo="%s" group-title="%s",%s'
                         % (tvg_id, name, logo, group, name))
            lines.append(url)
        for s in self.cat.get("live", []):
            entry(s.get("epg_channel_id", ""), s["name"], origin + "/images/live/%d.png" % s["stream_id"],
                  names.get(("live_categories", str(s["category_id"])), ""),
                  "%s/live/%s/%s/%d.%s" % (origin, u, p, s["stream_id"], ext))
        for m in self.cat.get("movies", []):
            entry("", m["name"], origin + "/images/movie/%d.png" % m["stream_id"],
                  names.get(("vod_categories", str(m["category_id"])), ""),
                  "%s/movie/%s/%s/%d.%s" % (origin, u, p, m["stream_id"], m["container_extension"]))
        for s in self.cat.get("series", []):
            for season in s.get("seasons", []):
                for i, e in enumerate(season.get("episodes", [])):
                    title = "%s S%02dE%02d" % (s["name"], season["season_number"], i + 1)
                    entry("", title, origin + "/images/series/%d.png" % s["series_id"],
                          names.get(("series_categories", str(s["category_id"])), ""),
                          "%s/series/%s/%s/%s.%s" % (origin, u, p, e["id"], e.get("container_extension", "mp4")))
        return 200, "audio/x-mpegurl;charset=utf-8", ("\n".join(lines) + "\n").encode("utf-8")

    def xmltv(self, query):
        a = self.account(q(query, "username", ""), q(query, "password", ""))
        if a is None:
            return 401, "text/plain;charset=utf-8", b""
        fmt = "%Y%m%d%H%M%S +0000"
        out = ['<?xml version="1.0" encoding="utf-8" ?>', '<tv generator-info-name="stand-in panel">']
        channels = [s for s in self.cat.get("live", []) if s.get("epg_channel_id")]
        for s in channels:
            out.append('  <channel id=%s><display-name>%s</display-name></channel>'
                       % (quoteattr(s["epg_channel_id"]), escape(s["name"])))
        for s in channels:
            for a_, b_, p in self.programmes(s["epg_channel_id"]):
                out.append('  <programme start="%s" stop="%s" channel=%s><title>%s</title><desc>%s</desc></programme>'
                           % (datetime.fromtimestamp(a_, timezone.utc).strftime(fmt),
                              datetime.fromtimestamp(b_, timezone.utc).strftime(fmt),
                              quoteattr(s["epg_channel_id"]), escape(p["title"]), escape(p.get("desc", ""))))
        out.append("</tv>")
        return 200, "application/xml;charset=utf-8", ("\n".join(out) + "\n").encode("utf-8")

    # streams and pictures ----------------------------------------------------------------------

    def stream(self, parts, origin):
        """parts: [kind, user, pass, file] or [user, pass, id] (bare live TS)."""
        if len(parts) == 3:
            parts = ["live"] + parts
        kind, user, password, name = parts
        if self.account(user, password) is None:
            return 401, "text/plain;charset=utf-8", b""
        sid, _, ext = name.partition(".")
        if kind == "live":
            if not any(str(s["stream_id"]) == sid for s in self.cat.get("live", [])):
                return None
            if ext == "m3u8":
                body = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:%d\n"
                        "#EXTINF:10.0,\n%s/live/%s/%s/%s.ts\n"
                        % (int(time.time()) // 10, origin, quote(user), quote(password), sid))
                return 200, "application/vnd.apple.mpegurl", body.encode("utf-8")
            return 200, "video/mp2t", ts_bytes(int(sid))
        if kind == "movie":
            found = [m for m in self.cat.get("movies", []) if str(m["stream_id"]) == sid]
        else:
            found = [e for s in self.cat.get("series", []) for season in s.get("seasons", [])
                     for e in season.get("episodes", []) if str(e["id"]) == sid]
        if not found:
            return None
        return 200, "video/mp4", mp4_bytes(int(sid), int(found[0].get("duration_secs", 60)))

    def handle(self, path, query, host):
        origin = "http://" + host
        if path == "/player_api.php":
            return self.player_api(query, origin, host)
        if path == "/get.php":
            return self.m3u(query, origin)
        if path == "/xmltv.php":
            return self.xmltv(query)
        parts = [p for p in path.split("/") if p]
        if len(parts) == 4 and parts[0] == "playlist" and parts[3] == "m3u_plus":
            return self.m3u(dict(query, username=[parts[1]], password=[parts[2]]), origin)
        if len(parts) == 3 and parts[0] == "images" and parts[2].endswith(".png"):
            seed = zlib.crc32(path.encode("utf-8"))
            return 200, "image/png", png(((seed >> 16) % 200 + 40, (seed >> 8) % 200 + 40, seed % 200 + 40))
        if (len(parts) == 4 and parts[0] in ("live", "movie", "series")) or (len(parts) == 3 and parts[2].isdigit()):
            return self.stream(parts, origin)
        return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))

    def answer(self, method):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        result = None
        for host in self.server.hosts:
            result = host.handle(self.server, method, url.path, query, body)
            if result is not None:
                break
        if result is None:
            result = self.server.panel.handle(url.path, query, self.headers.get("Host") or
                                              "127.0.0.1:%d" % self.server.server_address[1])
        if result is None:
            result = (404, "text/plain;charset=utf-8", b"not found")
        status, ctype, data = result
        start, end = 0, len(data)
        rng = self.headers.get("Range")
        if status == 200 and rng and rng.startswith("bytes=") and data:
            a, _, b = rng[6:].partition("-")
            start = int(a) if a else max(0, len(data) - int(b))
            end = min(len(data), int(b) + 1) if a and b else len(data)
            status = 206
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(end - start))
        self.send_header("Accept-Ranges", "bytes")
        if status == 206:
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, end - 1, len(data)))
        self.end_headers()
        if method != "HEAD":
            self.wfile.write(data[start:end])

    def do_GET(self):
        self.answer("GET")

    def do_HEAD(self):
        self.answer("HEAD")

    def do_POST(self):
        self.answer("POST")


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--verbose", action="store_true")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.verbose = args.verbose
    server.catalogue = load_catalogue()
    server.hosts = load_hosts()
    server.panel = Panel(server)
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
