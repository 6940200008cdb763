#!/usr/bin/env python3
"""Stand-in for the app's backend (the cloud functions that cloudFunctions/Api.kt and
cloudFunctions/ApiWithStringBody.kt call): a small HTTP server on loopback, Python 3 standard
library only, that answers the calls in the form AndroidApiRequestManager reads.

  POST /?action=get_translation             -> application/json {"message": <text>}
  POST /?action=get_speech                  -> audio/mpeg, the text spoken
  POST /?action=get_translation_and_speech  -> application/octet-stream: 4-byte little-endian
                                               length of the text, the UTF-8 text, then audio/mpeg
  GET  /?action=delete_user                 -> application/json {"result": "success"}

The text (the request body) is returned untranslated. Speech is made on this machine by Debian's
espeak-ng (voice from the locale query) and encoded as MP3 through libmp3lame, which espeak-ng's
own dependencies install (espeak-ng -> libpcaudio0 -> libpulse0 -> libsndfile1 -> libmp3lame0).
Requests are signed like the app signs them: signature = sha256(salt + text + salt) in hex, else
401. An App-Version header older than --min-app-version gets 426 Upgrade Required.

Start:  python3 stubs/backend/server.py [--port 0] [--min-app-version X.Y.Z] [--salt S]
It prints "listening on http://127.0.0.1:PORT" once it accepts requests (port 0 picks a free one);
point the app at it with -Dchesscoach.backendUrl=http://127.0.0.1:PORT
"""
import argparse
import ctypes
import ctypes.util
import hashlib
import io
import json
import os
import struct
import subprocess
import sys
import tempfile
import wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# The voices the app's locales (TranslationLocale) map to; the app's speaker ids (Coach /
# Challenger idForBackend) pick a female or male variant.
VOICES = {"de": "de", "en": "en-us", "es": "es", "fr": "fr-fr"}
FEMALE_SPEAKERS = {"regina", "vivian"}


def version_tuple(v):
    return tuple(int(p) if p.isdigit() else 0 for p in v.split("."))


def wav_to_mp3(wav_bytes):
    """16-bit PCM WAV -> MP3 through libmp3lame."""
    # Debian's libmp3lame0 (ldconfig may be missing in a container: then its soname directly)
    lame = ctypes.CDLL(ctypes.util.find_library("mp3lame") or "libmp3lame.so.0")
    lame.lame_init.restype = ctypes.c_void_p
    with wave.open(io.BytesIO(wav_bytes)) as w:
        channels, rate, frames = w.getnchannels(), w.getframerate(), w.readframes(w.getnframes())
    samples = len(frames) // 2 // channels
    mono = frames if channels == 1 else b"".join(
        frames[i:i + 2] for i in range(0, len(frames), 2 * channels))
    gfp = ctypes.c_void_p(lame.lame_init())
    lame.lame_set_in_samplerate(gfp, rate)
    lame.lame_set_num_channels(gfp, 1)
    lame.lame_set_mode(gfp, 3)  # MONO
    lame.lame_set_brate(gfp, 32)
    if lame.lame_init_params(gfp) < 0:
        raise RuntimeError("lame_init_params failed")
    pcm = (ctypes.c_short * max(samples, 1)).from_buffer_copy(mono.ljust(2 * max(samples, 1), b"\0"))
    size = int(1.25 * samples) + 7200
    out = (ctypes.c_ubyte * size)()
    n = lame.lame_encode_buffer(gfp, pcm, pcm, ctypes.c_int(samples), out, ctypes.c_int(size))
    if n < 0:
        raise RuntimeError("lame_encode_buffer failed: %d" % n)
    data = bytes(out[:n])
    tail = (ctypes.c_ubyte * 7200)()
    n = lame.lame_encode_flush(gfp, tail, ctypes.c_int(7200))
    data += bytes(tail[:max(n, 0)])
    lame.lame_close(gfp)
    return data


def speak(text, locale, speaker):
    voice = VOICES.get(locale, "en-us") + ("+f3" if speaker in FEMALE_SPEAKERS else "+m3")
    with tempfile.TemporaryDirectory() as tmp:
        wav = os.path.join(tmp, "speech.wav")
        subprocess.run(["espeak-ng", "-v", voice, "-w", wav, "--", text], check=True,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        with open(wav, "rb") as f:
            return wav_to_mp3(f.read())


class Handler(BaseHTTPRequestHandler):
    server_version = "BackendStandIn/1"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("backend stand-in: " + (fmt % args) + "\n")

    def answer(self, code, content_type=None, body=b""):
        self.send_response(code)
        if content_type:
            self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def query(self):
        return {k: v[0] for k, v in parse_qs(urlparse(self.path).query).items()}

    def version_ok(self):
        minimum = self.server.min_app_version
        have = self.headers.get("App-Version", "0")
        return minimum is None or version_tuple(have) >= version_tuple(minimum)

    def do_GET(self):
        q = self.query()
        if not self.version_ok():
            return self.answer(426)
        if q.get("action") == "delete_user" and q.get("token"):
            return self.answer(200, "application/json", json.dumps({"result": "success"}).encode())
        return self.answer(400)

    def do_POST(self):
        q = self.query()
        text = self.rfile.read(int(self.headers.get("Content-Length", "0"))).decode("utf-8")
        action = q.get("action")
        if action not in ("get_translation", "get_speech", "get_translation_and_speech"):
            return self.answer(400)
        if not self.version_ok():
            return self.answer(426)
        salt = self.server.salt
        if q.get("signature") != hashlib.sha256((salt + text + salt).encode("utf-8")).hexdigest():
            return self.answer(401)
        locale = q.get("locale", "en")
        try:
            if action == "get_translation":
                return self.answer(200, "application/json", json.dumps({"message": text}).encode())
            audio = speak(text, locale, q.get("coach", ""))
            if action == "get_speech":
                return self.answer(200, "audio/mpeg", audio)
            encoded = text.encode("utf-8")
            return self.answer(200, "application/octet-stream",
                               struct.pack("<i", len(encoded)) + encoded + audio)
        except Exception as e:  # espeak-ng or the encoder failed
            self.log_message("%s", e)
            return self.answer(500)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--min-app-version", default=None)
    parser.add_argument("--salt", default="SALT_PLACEHOLDER")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.min_app_version = args.min_app_version
    server.salt = args.salt
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
