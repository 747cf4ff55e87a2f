#!/usr/bin/env python3
"""Tries to bring first-commit files into the build.

Usage: tools/bring-in.py PART[,PART...] [PATH_PREFIX ...]
Takes the files of leftout/PART.txt (of each part named) (those under the given prefixes, or all), removes them from the
list, compiles (Kotlin, then javac), and puts back each file that fails with its first error as
the reason, again and again until the build compiles. Files that failed before keep their place.
Prints what came in. Run from the project's root; other parts' lists are read, never written.
"""
import os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SEL = os.path.join(TOP, 'target', 'selected-src') + os.sep
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)?:?\s*(.*)$')


def read_list(part):
    path = os.path.join(TOP, 'leftout', part + '.txt')
    head, rows = [], {}
    for line in open(path, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line or line.startswith('#'):
            head.append(line)
            continue
        p, _, why = line.partition('\t')
        rows[p] = why
    return path, head, rows


def write_list(path, head, rows):
    with open(path, 'w', encoding='utf-8') as f:
        for h in head:
            f.write(h + '\n')
        for p in sorted(rows):
            f.write(f'{p}\t{rows[p]}\n')


def compile_errors():
    cmd = ['mvn', '-B', '-o', '-q', '-Dkotlin.compiler.daemon=false', 'compile']
    out = subprocess.run(cmd, cwd=TOP, capture_output=True, text=True).stdout
    errs = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m and m.group(1).startswith(SEL):
            rel = m.group(1)[len(SEL):]
            msg = (m.group(4) or '').strip()
            if i + 1 < len(lines) and lines[i + 1].strip().startswith('symbol:'):
                msg += ' ' + ' '.join(lines[i + 1].split()[1:])
            errs.setdefault(rel, msg[:160])
    ok = 'BUILD FAILURE' not in out and not any(l.startswith('[ERROR]') for l in out.splitlines())
    return ok, errs, out


def main():
    parts = sys.argv[1].split(',')
    prefixes = sys.argv[2:]
    lists, tried = {}, {}
    for part in parts:
        path, head, rows = read_list(part)
        for p, w in list(rows.items()):
            if w.startswith(('stays out', 'left out', 'second copy')):
                continue  # named in the README as staying out: not retried
            if not prefixes or any(p.startswith(x) for x in prefixes):
                tried[p] = (part, w)
                del rows[p]
        lists[part] = (path, head, rows)
        write_list(path, head, rows)
    rounds = 0
    while True:
        rounds += 1
        ok, errs, out = compile_errors()
        if ok:
            break
        back = {p: e for p, e in errs.items() if p in tried and p not in lists[tried[p][0]][2]}
        if not back:
            log = os.path.join(TOP, 'target', 'bring-in.log')
            open(log, 'w').write(out)
            print(f'build fails outside the files tried; see {log}; the files tried are listed again')
            for p, e in list(errs.items())[:20]:
                print('  ', p, e)
            for p, (part, w) in tried.items():
                lists[part][2].setdefault(p, w)
            break
        for p, e in back.items():
            lists[tried[p][0]][2][p] = 'does not compile yet: ' + e.replace('\t', ' ')
        for path, head, rows in lists.values():
            write_list(path, head, rows)
        print(f'round {rounds}: {len(back)} put back', flush=True)
    for path, head, rows in lists.values():
        write_list(path, head, rows)
    came = sorted(p for p, (part, _) in tried.items() if p not in lists[part][2])
    print(f'{len(came)} of {len(tried)} came in:')
    for p in came:
        print('  ' + p)


if __name__ == '__main__':
    main()
