#!/usr/bin/env python3
"""Rewrites an AAR's resource XML that Debian's aapt (v1) can't read: aapt2 macros, <id> tags,
format= on android: attr references and percent dimens. Argument: the AAR's res folder."""
import glob, re, sys
files = glob.glob(sys.argv[1] + '/**/*.xml', recursive=True)
macros = {}
for p in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
def expand(m):
    v = m.group(0)
    for _ in range(10):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda k: macros.get(k.group(1), k.group(0)).strip(), v)
        if n == v: break
        v = n
    return v
for path in files:
    s = open(path, encoding='utf-8').read()
    o = s
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/[A-Za-z0-9_.]+', expand, s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
    s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', s)
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)
