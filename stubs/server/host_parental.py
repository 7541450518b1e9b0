"""Stand-in for the parental-mail host: PIN recovery (/api/send-parent-pass.php).

It sends no mail; it answers with catalogue.json's "parental" message, filled from the e-mail it was sent.
The e-mail comes in the query, the PIN in the form body.
"""
from urllib.parse import parse_qs


def _catalogue(server):
    return server.catalogue.get("parental", {})


def handle(server, method, path, query, body):
    if path != "/api/send-parent-pass.php":
        return None
    email, pin = q(query, "email"), q(parse_qs(body.decode("utf-8")), "pass")
    if not email or "@" not in email or not pin:
        return 400, "text/plain;charset=utf-8", _catalogue(server).get("refused", "").encode("utf-8")
    return 200, "text/plain;charset=utf-8", _catalogue(server).get("sent", "").format(email=email).encode("utf-8")
