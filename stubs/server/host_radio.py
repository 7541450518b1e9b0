"""Stand-in for the radio hosts: the server-address lookup (/api/get_radio_server.php), the
Radio-Browser-shaped directory it names (/radio-browser/json/countries/, .../json/stations/search)
and the stations' streams (/radio-browser/stream/<uuid>: one second of generated WAV tone).

Every answer is computed from catalogue.json's "radio" key: "stations" (uuid, name, countrycode,
country, state, language).
"""
import io
import json
import math
import struct
import wave

_BASE = "/radio-browser"


def _catalogue(server):
    return server.catalogue.get("radio", {})


def _json(obj):
    return 200, "application/json;charset=utf-8", json.dumps(obj).encode("utf-8")


def _origin(server):
    host, port = getattr(server, "server_address", ("127.0.0.1", 0))[:2]
    return "http://%s:%d" % (host, port)


def _station(server, s):
    return {"stationuuid": s["uuid"], "name": s["name"],
            "url_resolved": "%s%s/stream/%s" % (_origin(server), _BASE, s["uuid"]),
            "favicon": "", "country": s["country"], "countrycode": s["countrycode"],
            "state": s.get("state", ""), "language": s.get("language", "")}


def _tone(freq):
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * freq * i / 8000)))
                               for i in range(8000)))
    return buf.getvalue()


def handle(server, method, path, query, body):
    stations = _catalogue(server).get("stations", [])
    if path == "/api/get_radio_server.php":
        return _json({"server": _origin(server) + _BASE})
    if path.rstrip("/") == _BASE + "/json/countries":
        countries = {}
        for s in stations:
            c = countries.setdefault(s["countrycode"], {"name": s["country"], "iso_3166_1": s["countrycode"],
                                                        "stationcount": 0})
            c["stationcount"] += 1
        return _json(sorted(countries.values(), key=lambda c: c["name"]))
    if path == _BASE + "/json/stations/search":
        code = (q(query, "countrycode") or "").upper()
        found = [_station(server, s) for s in stations if not code or s["countrycode"].upper() == code]
        return _json(sorted(found, key=lambda s: s["name"].lower()))
    if path.startswith(_BASE + "/stream/"):
        uuid = path[len(_BASE + "/stream/"):]
        for n, s in enumerate(stations):
            if s["uuid"] == uuid:
                return 200, "audio/wav", _tone(440 + 110 * n)
        return 404, "text/plain;charset=utf-8", b"no such station"
    return None
