#!/usr/bin/env python3
"""Applies the settled renames of docs/shortened-names.tsv (those of parts A, E and G for the Compose runtime,
modifiers, alignments, colours, node setters, composer members and receiver-first modifier calls) to Kotlin files.

Usage: tools/lowered-renames.py FILE.kt ...   (run from src/main/java; rewrites the files in place)
"""
import re, sys
AL = ['TopStart','TopCenter','TopEnd','CenterStart','Center','CenterEnd','BottomStart','BottomCenter','BottomEnd','Top','CenterVertically','Bottom','Start','CenterHorizontally','End']
COL = ['Black','DarkGray','Gray','LightGray','White','Red','Green','Blue','Yellow','Cyan','Magenta','Transparent','Unspecified']
NODE = {'b':'Constructor','c':'VirtualConstructor','d':'SetModifier','e':'SetDensity','f':'SetResolvedCompositionLocals','g':'SetMeasurePolicy','h':'SetLayoutDirection','i':'SetViewConfiguration','j':'SetCompositeKeyHash'}
ARR = {'a':'Start','b':'End','c':'Top','d':'Bottom','e':'Center','f':'SpaceEvenly','g':'SpaceBetween'}
TYPES = {'U.n_2':'androidx.compose.runtime.Composer','U.r':'androidx.compose.runtime.Composer','U.e0_2':'androidx.compose.runtime.MutableState',
 'U.j0_2':'androidx.compose.runtime.MutableIntState','U.i0_2':'androidx.compose.runtime.MutableFloatState','U.e1_2':'androidx.compose.runtime.State',
 'g0.r':'androidx.compose.ui.Modifier','E.G_2':'androidx.compose.foundation.lazy.LazyListState','H.e_2':'androidx.compose.foundation.pager.PagerState',
 'p3.s_2':'androidx.navigation.NavController','p3.I_2':'androidx.navigation.NavHostController','b1.d_2':'androidx.compose.ui.unit.Density',
 'p3.l':'androidx.navigation.NavBackStackEntry','c0.m_2':'androidx.compose.runtime.internal.ComposableLambda'}
RECV = r'(\b(?:comp|composer|composerImpl|impl|node|currentComposer|\$composer|composer\d|composerImpl\d)\b|\((?:\w+) as (?:U\.)?(?:r|n_2|ComposerImpl|Composer)\))'
MEM = [(r'\.E\(\)', '.skipping'), (r'\.R\(\)', '.skipToGroupEnd()'), (r'\.Y\(', '.startReplaceGroup('), (r'\.r\(false\)', '.endReplaceGroup()'),
 (r'\.r\(true\)', '.endNode()'), (r'\.Z\(', '.startReplaceableGroup('), (r'\.a0\(', '.startRestartGroup('), (r'\.v\(\)', '.endRestartGroup()'),
 (r'\.N\(\)', '.rememberedValue()'), (r'\.i0\(', '.updateRememberedValue('), (r'\.i\(', '.changedInstance('), (r'\.g\(', '.changed('),
 (r'\.h\(', '.changed('), (r'\.e\(', '.changed('), (r'\.c0\(\)', '.startReusableNode()'), (r'\.m\(', '.createNode('), (r'\.l0\(\)', '.useNode()'),
 (r'\.t\(\)', '.endNode()'), (r'\.D\(\)', '.inserting'), (r'\.O\b(?!\()', '.inserting'), (r'\.P\b(?!\()', '.compoundKeyHash'),
 (r'\.n\(\)', '.currentCompositionLocalMap'), (r'\.A\(\)', '.currentCompositionLocalMap'), (r'\.l\(', '.consume('), (r'\.u\(\)', '.endReplaceGroup()')]
for p in sys.argv[1:]:
    s = open(p).read(); o = s; supp = False
    s = re.sub(r'^import U\.(n_2|r)$', lambda m: 'import androidx.compose.runtime.Composer as ' + m.group(1), s, flags=re.M)
    for k, v in TYPES.items():
        pk, name = k.split('.')
        s = re.sub(r'^import %s\.%s$' % (pk, name), 'import %s as %s' % (v, name) if v.split('.')[-1] != name else 'import ' + v, s, flags=re.M)
    s = re.sub(r'\bg0\.o_2\.a\b', 'androidx.compose.ui.Modifier', s)
    s = re.sub(r'\bg0\.o_2\b', 'androidx.compose.ui.Modifier.Companion', s)
    s = re.sub(r'\bg0\.b_2\.([a-o])\b', lambda m: 'androidx.compose.ui.Alignment.' + AL[ord(m.group(1)) - 97], s)
    s = re.sub(r'\bn0\.t_2\.([a-m])\b(?!\()', lambda m: 'androidx.compose.ui.graphics.Color.' + COL[ord(m.group(1)) - 97], s)
    s = re.sub(r'\bn0\.t_2\b(?!\.)', 'androidx.compose.ui.graphics.Color', s)
    s = re.sub(r'\bn0\.K_2\.a\b', 'androidx.compose.ui.graphics.RectangleShape', s)
    s = re.sub(r'\bD\.m_2\.([a-g])\b(?!\()', lambda m: 'androidx.compose.foundation.layout.Arrangement.' + ARR[m.group(1)], s)
    if re.search(r'\bF0\.k_2\.[b-j]\b', s): supp = True
    s = re.sub(r'\bF0\.k_2\.([b-j])\b', lambda m: 'androidx.compose.ui.node.ComposeUiNode.' + NODE[m.group(1)], s)
    if re.search(r'\bU\.e_2\.J\(', s): supp = True
    s = re.sub(r'\bU\.e_2\.J\((\w+), ', r'androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(\1).set(', s)
    if 'U.e_2.P(' in s: supp = True
    s = s.replace('U.e_2.P(', 'androidx.compose.runtime.updateChangedFlags(')
    s = s.replace('U.e_2.C(', 'androidx.compose.runtime.mutableStateOf(')
    s = re.sub(r'\bU\.m_2\.a\b', 'androidx.compose.runtime.Composer.Empty', s)
    s = re.sub(r'\bt3\.a_2\.q\(', 'app.ui2.AppUiUtils.updateCompositeKeyHash(', s)
    if re.search(r'\bg0\.a_2\.d\(', s) and not re.search(r'^import androidx\.compose\.ui\.materialize$', s, flags=re.M):
        s = re.sub(r'^(package .*)$', r'\1\n\nimport androidx.compose.ui.materialize', s, count=1, flags=re.M)
    s = re.sub(r'\bg0\.a_2\.d\((\w+), ', r'\1.materialize(', s)
    s = re.sub(r'\bc0\.n_2\.c\((-?\d+), ([^()]*(?:\([^()]*\))?[^()]*), (\w+)\)', r'androidx.compose.runtime.internal.composableLambda(\3, \1, true, \2)', s)
    s = re.sub(r'\bb1\.v_2\.y\((\d+)\)', r'androidx.compose.ui.unit.TextUnit(\1f, androidx.compose.ui.unit.TextUnitType.Sp)', s)
    for k, v in TYPES.items():
        s = re.sub(r'\b' + re.escape(k) + r'\b(?!\.)', v, s)
    for pat, rep in MEM:
        s = re.sub(RECV + pat, lambda m: m.group(1) + rep, s)
    if supp and '@file:Suppress("INVISIBLE_MEMBER"' not in s:
        s = '@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")\n\n' + s
    if s != o:
        open(p, 'w').write(s); print('renamed', p)

# Receiver-first calls: NAME(receiver, rest...) becomes receiver.method(rest...), with the extension imported.
RF = {
    'androidx.compose.foundation.layout.c_2.c': ('fillMaxWidth', '{1}', 'androidx.compose.foundation.layout.fillMaxWidth'),
    'androidx.compose.foundation.layout.c_2.e': ('height', '({1}).dp', 'androidx.compose.foundation.layout.height'),
    'androidx.compose.foundation.layout.c_2.n': ('width', '({1}).dp', 'androidx.compose.foundation.layout.width'),
    'androidx.compose.foundation.layout.a_2.k': ('padding', '({1}).dp', 'androidx.compose.foundation.layout.padding'),
    'androidx.compose.foundation.layout.a_2.l': ('padding', 'horizontal = ({1}).dp, vertical = ({2}).dp', 'androidx.compose.foundation.layout.padding'),
    'androidx.compose.foundation.a_2.b': ('background', '{1}, {2}', 'androidx.compose.foundation.background'),
}

def split_args(s, start):
    """Arguments of the call whose '(' is at start; returns (args, index after ')')."""
    depth, i, cur, args = 0, start, '', []
    while i < len(s):
        ch = s[i]
        if ch in '([{':
            depth += 1
            if depth > 1: cur += ch
        elif ch in ')]}':
            depth -= 1
            if depth == 0:
                args.append(cur.strip()); return args, i + 1
            cur += ch
        elif ch == ',' and depth == 1:
            args.append(cur.strip()); cur = ''
        elif ch == '"':
            j = s.index('"', i + 1); cur += s[i:j + 1]; i = j
        else:
            cur += ch
        i += 1
    return None, start

def rewrite(s):
    imports = set()
    changed = True
    while changed:
        changed = False
        for name, (meth, tmpl, imp) in RF.items():
            idx = s.find(name + '(')
            while idx >= 0:
                if idx > 0 and (s[idx - 1].isalnum() or s[idx - 1] in '._'):
                    idx = s.find(name + '(', idx + 1); continue
                args, end = split_args(s, idx + len(name))
                if args and len(args) >= tmpl.count('{') + 0 and all(f'{{{k}}}' not in tmpl or k < len(args) for k in range(1, 3)):
                    recv = args[0]
                    recv = recv if re.fullmatch(r'[\w.]+(\([^()]*\))?', recv) else '(' + recv + ')'
                    rest = tmpl.format(*args)
                    s = s[:idx] + f'{recv}.{meth}({rest})' + s[end:]
                    imports.add(imp); changed = True
                idx = s.find(name + '(', idx + 1)
    if imports:
        if any(t in s for t in ('.dp)', ').dp')): imports.add('androidx.compose.ui.unit.dp')
        last = list(re.finditer(r'^import .*$', s, flags=re.M))
        pos = last[-1].end() if last else s.index('\n', s.index('package ')) 
        add = ''.join('\nimport ' + i for i in sorted(imports) if not re.search(r'^import ' + re.escape(i) + '$', s, flags=re.M))
        s = s[:pos] + add + s[pos:]
    return s

for p in sys.argv[1:]:
    s = open(p).read(); n = rewrite(s)
    if n != s:
        open(p, 'w').write(n); print('receiver-first', p)
