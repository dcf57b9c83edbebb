#!/usr/bin/env python3
"""Copies the res/ folders of the unpacked AARs into a form Debian's aapt (aapt1) reads, and lists
their packages for aapt's --extra-packages. aapt2-only syntax is rewritten: <id> -> <item type="id">,
<macro> values expanded in place, a format on a redeclared android: attr dropped, and attributes that
the framework-res.apk aapt links against doesn't know dropped.
Usage: aar-res.py AAR_DIRS OUT_DIR FRAMEWORK_DUMP (aapt dump resources framework-res.apk)"""
import os, re, shutil, sys

src, out = sys.argv[1], os.path.abspath(sys.argv[2])
known = set(re.findall(r'android:attr/([A-Za-z]+)', open(sys.argv[3]).read())) if len(sys.argv) > 3 else None
shutil.rmtree(out, ignore_errors=True)
macros, packages, dirs = {}, [], []
for name in sorted(os.listdir(src)):
    base = os.path.join(src, name, 'x')
    res = os.path.join(base, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(base, 'AndroidManifest.xml')).read())
    packages.append(m.group(1))
    dirs.append((name, res))
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[k] = v.strip()


def unknown_android_attr(m):
    return known is not None and m.group(1) not in known


ids = set()
for name, res in dirs:
    for root, _, files in os.walk(res):
        rel = os.path.relpath(root, res)
        v = re.search(r'-v(\d+)', rel)
        if v and int(v.group(1)) > 29:  # qualifiers newer than the framework-res.apk aapt links against
            continue
        dest = os.path.join(out, name, rel)
        os.makedirs(dest, exist_ok=True)
        for f in files:
            p = os.path.join(root, f)
            if not f.endswith('.xml'):
                shutil.copy(p, dest)
                continue
            s = open(p, encoding='utf-8').read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', s))
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), s)
            s = re.sub(r'<attr format="[^"]+" name="(android:[^"]+)"', r'<attr name="\1"', s)
            if known is not None:
                s = re.sub(r'\s*<attr name="android:([A-Za-z]+)"\s*/>', lambda m: '' if m.group(1) not in known else m.group(0), s)
                s = re.sub(r'\s*<item name="android:([A-Za-z]+)">[^<]*</item>', lambda m: '' if m.group(1) not in known else m.group(0), s)
                s = re.sub(r'\s+android:([A-Za-z]+)="[^"]*"', lambda m: '' if m.group(1) not in known else m.group(0), s)
            open(os.path.join(dest, f), 'w', encoding='utf-8').write(s)
# ids that one file declares (@+id) and another reads (@id): aapt1 wants them declared up front
os.makedirs(os.path.join(out, 'aar-ids', 'values'))
open(os.path.join(out, 'aar-ids', 'values', 'ids.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    + ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
dirs.append(('aar-ids', None))
open(os.path.join(out, 'packages.txt'), 'w').write(':'.join(packages))
open(os.path.join(out, 'dirs.txt'), 'w').write('\n'.join(os.path.join(out, n) for n, _ in dirs))
