"""Stand-in for the panel's catch-up media: /streaming/timeshift.php.

The asked start (YYYY-MM-DD:HH-MM; anything after it is ignored) must be the start of an archived
programme of the stream, as the panel's get_simple_data_table lists it (catalogue.json "panel"); the
answer is a playable MPEG audio file (silence) lasting the asked duration in minutes.
"""
from datetime import datetime


# one MPEG-2 Layer III frame, 16 kHz mono at 8 kbit/s: 36 bytes, 576 samples; all-zero side
# information and main data decode to silence
_FRAME = bytes([0xFF, 0xF3, 0x18, 0xC0]) + bytes(32)
_FRAMES_PER_MINUTE = 60 * 16000 / 576


def handle(server, method, path, query, body):
    if path != "/streaming/timeshift.php":
        return None
    panel = server.panel
    if panel.account(q(query, "username") or "", q(query, "password") or "") is None:
        return 401, "text/plain;charset=utf-8", b""
    stream_id = (q(query, "stream") or "").partition(".")[0]
    try:
        start = datetime.strptime((q(query, "start") or "")[:16], "%Y-%m-%d:%H-%M")
        minutes = int(q(query, "duration") or "")
    except ValueError:
        return 400, "text/plain;charset=utf-8", b"bad start or duration"
    if minutes <= 0:
        return 400, "text/plain;charset=utf-8", b"bad duration"
    archived = [p for p in panel.simple_data_table(stream_id)["epg_listings"]
                if p["has_archive"] and datetime.strptime(p["start"][:16], "%Y-%m-%d %H:%M") == start]
    if not archived:
        return 404, "text/plain;charset=utf-8", b"not in the archive"
    return 200, "audio/mpeg", _FRAME * round(minutes * _FRAMES_PER_MINUTE)
