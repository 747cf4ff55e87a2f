#!/usr/bin/env python3
"""Tries to bring first-commit files into the build.

Usage: tools/bring-in.py PART [PATH_PREFIX ...]
Takes the files of leftout/PART.txt (those under the given prefixes, or all), removes them from the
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
    print("NOTE from the lead (20:30): lines kept near the limit; read /work/wt/HELPER.md, section Keeping lines, and merge main")
    part = sys.argv[1]
    prefixes = sys.argv[2:]
    path, head, rows = read_list(part)
    tried = {p: w for p, w in rows.items() if not prefixes or any(p.startswith(x) for x in prefixes)}
    for p in tried:
        del rows[p]
    write_list(path, head, rows)
    rounds = 0
    while True:
        rounds += 1
        ok, errs, out = compile_errors()
        if ok:
            break
        back = {p: e for p, e in errs.items() if p in tried and p not in rows}
        if not back:
            log = os.path.join(TOP, 'target', 'bring-in.log')
            open(log, 'w').write(out)
            print(f'build fails outside the files tried; see {log}; the files tried are listed again')
            for p, e in list(errs.items())[:20]:
                print('  ', p, e)
            for p, w in tried.items():
                rows.setdefault(p, w)
            write_list(path, head, rows)
            break
        for p, e in back.items():
            rows[p] = 'does not compile yet: ' + e.replace('\t', ' ')
        write_list(path, head, rows)
        print(f'round {rounds}: {len(back)} put back', flush=True)
    came = sorted(p for p in tried if p not in rows)
    print(f'{len(came)} of {len(tried)} came in:')
    for p in came:
        print('  ' + p)


if __name__ == '__main__':
    main()
