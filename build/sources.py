#!/usr/bin/env python3
"""Lay the compiled source tree: hard links of src/main/java and stubs/ into target/src, less the
pom's exclude list (app.excludes: one path or fnmatch glob a line, relative to src/main/java; a
folder stands for all below it).
usage: sources.py <basedir> <out dir> <excludes>"""
import fnmatch, os, shutil, sys
base, out, excludes = sys.argv[1], sys.argv[2], sys.argv[3]
pats = [p.strip() for p in excludes.splitlines() if p.strip() and not p.strip().startswith('#')]
def excluded(rel):
    return any(fnmatch.fnmatchcase(rel, p) or rel.startswith(p.rstrip('/') + '/') for p in pats)
shutil.rmtree(out, ignore_errors=True)
n = 0
for root, excl in ((os.path.join(base, 'src/main/java'), True), (os.path.join(base, 'stubs'), False)):
    for d, _, names in os.walk(root):
        for name in names:
            src = os.path.join(d, name); rel = os.path.relpath(src, root)
            if excl and excluded(rel): continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.link(src, dst); n += 1
print(f'sources: {n} files in {out}')
