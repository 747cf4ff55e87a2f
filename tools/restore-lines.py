#!/usr/bin/env python3
"""Where a brought-in file's line differs from the first commit's only by renames that the alias
layer (stubs/U/ComposerNames.kt, stubs/U/e_2.kt) covers, put the first commit's line back and add `import U.*`.
Usage: restore-lines.py [--dry] [files...] (default: every .kt under src/main/java not on a left-out list)."""
import difflib, os, re, subprocess, sys
dry = '--dry' in sys.argv
args = [a for a in sys.argv[1:] if a != '--dry']
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
RULES = [
    (r'\.a0\(', '.startRestartGroup('), (r'\.v\(\)', '.endRestartGroup()'), (r'\.Y\(', '.startReplaceGroup('),
    (r'\.Z\(', '.startReplaceableGroup('), (r'\.r\(false\)', '.endReplaceGroup()'), (r'\.r\(true\)', '.endNode()'),
    (r'\.u\(\)', '.endReplaceGroup()'), (r'\.N\(\)', '.rememberedValue()'), (r'\.i0\(', '.updateRememberedValue('),
    (r'\.i\(', '.changedInstance('), (r'\.g\(', '.changed('), (r'\.h\(', '.changed('), (r'\.e\(', '.changed('),
    (r'\.c0\(\)', '.startReusableNode()'), (r'\.m\(', '.createNode('), (r'\.l0\(\)', '.useNode()'),
    (r'\.t\(\)', '.endNode()'), (r'\.D\(\)', '.inserting'), (r'\.C\(\)', '.defaultsInvalid'),
    (r'\.T\(\)', '.startDefaults()'), (r'\.s\(\)', '.endDefaults()'), (r'\.A\(\)', '.currentCompositionLocalMap'),
    (r'\.n\(\)', '.currentCompositionLocalMap'), (r'\.l\(', '.consume('), (r'\.E\(\)', '.skipping'),
    (r'\.R\(\)', '.skipToGroupEnd()'), (r'\.O\b(?!\()', '.inserting'), (r'\.P\b(?!\()', '.compoundKeyHash'),
    (r'\bU\.n_2\b', 'androidx.compose.runtime.Composer'), (r'\bU\.r\b', 'androidx.compose.runtime.Composer'),
    (r'\bU\.e0_2\b', 'androidx.compose.runtime.MutableState'), (r'\bU\.e1_2\b', 'androidx.compose.runtime.State'),
    (r'\bU\.j0_2\b', 'androidx.compose.runtime.MutableIntState'), (r'\bU\.i0_2\b', 'androidx.compose.runtime.MutableFloatState'),
    (r'\bU\.w0_2\b', 'androidx.compose.runtime.ScopeUpdateScope'),
    (r'\bU\.e_2\.P\(', 'androidx.compose.runtime.updateChangedFlags('), (r'\bU\.e_2\.P\(', 'updateChangedFlags('),
    (r'\bU\.e_2\.C\(', 'androidx.compose.runtime.mutableStateOf('), (r'\bU\.e_2\.C\(', 'mutableStateOf('),
    (r'\be_2\.P\(', 'updateChangedFlags('), (r'\be_2\.P\(', 'androidx.compose.runtime.updateChangedFlags('),
    (r'\bn_2\b', 'Composer'), (r'\br\b', 'Composer'), (r'\be0_2\b', 'MutableState'), (r'\bw0_2\b', 'ScopeUpdateScope'),
    (r'\bj0_2\b', 'MutableIntState'), (r'\bi0_2\b', 'MutableFloatState'), (r'\be1_2\b', 'State'),
]
def variants(line):
    """All lines reachable from the original by applying some of the renames (bounded)."""
    out = {line}
    for pat, rep in RULES:
        nxt = set(out)
        for v in out:
            nxt.add(re.sub(pat, lambda m: rep, v))
        out = nxt
        if len(out) > 4096: break
    return out
def selected():
    listed = set()
    for f in os.listdir('leftout'):
        for l in open(os.path.join('leftout', f), encoding='utf-8'):
            if l.strip() and not l.startswith('#'): listed.add(l.split('\t')[0].strip())
    for d, _, fs in os.walk('src/main/java'):
        for f in fs:
            p = os.path.join(d, f)[len('src/main/java/'):]
            if p.endswith('.kt') and p not in listed: yield 'src/main/java/' + p
total = 0
for path in (args or list(selected())):
    try: old = subprocess.run(['git', 'show', f'{first}:{path}'], capture_output=True, check=True).stdout.decode('utf-8').splitlines(True)
    except subprocess.CalledProcessError: continue
    new = open(path, encoding='utf-8').read().splitlines(True)
    sm = difflib.SequenceMatcher(None, old, new, autojunk=False)
    out = list(new); n = 0
    for tag, i1, i2, j1, j2 in sm.get_opcodes():
        if tag != 'replace' or i2 - i1 != j2 - j1: continue
        for k in range(i2 - i1):
            o, w = old[i1 + k], new[j1 + k]
            if o.strip() and w.strip() in {v.strip() for v in variants(o)} :
                out[j1 + k] = o; n += 1
    if n:
        total += n
        text = ''.join(out)
        if not re.search(r'^import U\.\*$', text, re.M):
            text = re.sub(r'^(package [\w.]+\s*\n)', r'\1\nimport U.*\n', text, count=1, flags=re.M)
        if not dry: open(path, 'w', encoding='utf-8').write(text)
        print(n, path)
print('lines restored:', total)
