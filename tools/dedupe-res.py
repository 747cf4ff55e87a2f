#!/usr/bin/env python3
# Removes a resource defined again in a later values file (files in name order), keeping the first.
import os, re, sys
d = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/values'
seen = {}
pat = re.compile(r'(?s)(\n?[ \t]*<(string|color|dimen|integer|bool|string-array|integer-array|array|plurals|style|item|declare-styleable)\b[^>]*\bname="([^"]+)"(?:[^>]*/>|.*?</\2>))')
for f in sorted(os.listdir(d)):
    if not f.endswith('.xml'): continue
    p = os.path.join(d, f); s = open(p, encoding='utf-8').read(); out = s; removed = 0
    for m in pat.finditer(s):
        kind = m.group(2); name = m.group(3)
        if kind == 'item':
            t = re.search(r'type="([^"]+)"', m.group(1)); kind = t.group(1) if t else kind
        key = ({'string-array':'array','integer-array':'array'}.get(kind, kind), name)
        if key in seen and seen[key] != f:
            out = out.replace(m.group(1), '', 1); removed += 1
        else:
            seen.setdefault(key, f)
    if removed:
        open(p, 'w', encoding='utf-8').write(out); print(f, 'removed', removed)
