"""Stand-in for the vendor hosts: activation by device ID, version check, third-party device release.

Activation is a licence check: this stand-in always refuses ("0"), whatever it is sent or the data say.
The version answer and the release message come from catalogue.json's "vendor" key.
"""
import json


def _catalogue(server):
    return server.catalogue.get("vendor", {})


def handle(server, method, path, query, body):
    text = "text/plain;charset=utf-8"
    if path == "/api/check-device-id.php":
        if not q(query, "device_id"):
            return 400, text, b"missing device_id"
        return 200, text, b"0"
    if path == "/api/version.php":
        return 200, "application/json;charset=utf-8", json.dumps(_catalogue(server).get("version", {})).encode("utf-8")
    if path == "/api/delete-device-id.php":
        device = q(query, "device_id")
        if not device:
            return 400, text, b"missing device_id"
        return 200, text, _catalogue(server).get("released", "").format(device_id=device).encode("utf-8")
    return None
