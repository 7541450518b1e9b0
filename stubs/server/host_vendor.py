"""Stand-in for the vendor hosts: activation by device ID, version check, third-party device release.

Activation is a licence check: this stand-in always refuses ("0"), whatever it is sent or the data say.
The version answer and the release message come from catalogue.json's "vendor" key.
"""
import json
import os

_HERE = os.path.dirname(os.path.abspath(__file__))


def _catalogue(server):
    cat = getattr(server, "catalogue", None)
    if cat is None:
        with open(os.path.join(_HERE, "catalogue.json"), encoding="utf-8") as f:
            cat = json.load(f)
    return cat.get("vendor", {})


def _q(query, key):
    v = (query or {}).get(key)
    if isinstance(v, list):
        v = v[0] if v else None
    return v


def handle(server, method, path, query, body):
    text = "text/plain;charset=utf-8"
    if path == "/api/check-device-id.php":
        if not _q(query, "device_id"):
            return 400, text, b"missing device_id"
        return 200, text, b"0"
    if path == "/api/version.php":
        return 200, "application/json;charset=utf-8", json.dumps(_catalogue(server).get("version", {})).encode("utf-8")
    if path == "/api/delete-device-id.php":
        device = _q(query, "device_id")
        if not device:
            return 400, text, b"missing device_id"
        return 200, text, _catalogue(server).get("released", "").format(device_id=device).encode("utf-8")
    return None
