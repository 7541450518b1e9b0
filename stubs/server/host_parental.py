"""Stand-in for the parental-mail host: PIN recovery (/api/send-parent-pass.php).

It sends no mail; it answers with catalogue.json's "parental" message, filled from the e-mail it was sent.
"""
import json
import os

_HERE = os.path.dirname(os.path.abspath(__file__))


def _catalogue(server):
    cat = getattr(server, "catalogue", None)
    if cat is None:
        with open(os.path.join(_HERE, "catalogue.json"), encoding="utf-8") as f:
            cat = json.load(f)
    return cat.get("parental", {})


def _q(query, key):
    v = (query or {}).get(key)
    if isinstance(v, list):
        v = v[0] if v else None
    return v


def handle(server, method, path, query, body):
    if path != "/api/send-parent-pass.php":
        return None
    email, pin = _q(query, "email"), _q(query, "pass")
    if not email or "@" not in email or not pin:
        return 400, "text/plain;charset=utf-8", _catalogue(server).get("refused", "").encode("utf-8")
    return 200, "text/plain;charset=utf-8", _catalogue(server).get("sent", "").format(email=email).encode("utf-8")
