#!/usr/bin/env python3
"""Rewrites the library list of pom.xml (between the deps:begin and deps:end comments) from the
closure that build/resolve.py prints:
  python3 build/resolve.py build/deps-roots.txt build/deps-skip.txt > /tmp/closure.txt
  python3 build/genpom.py /tmp/closure.txt"""
import re, sys
deps = []
for l in open(sys.argv[1]):
    g, a, v, p = l.strip().split(':')
    if p == 'pom':
        continue
    typ = '<type>aar</type>' if p == 'aar' else ''
    deps.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open('pom.xml').read()
s = re.sub(r'(<!-- deps:begin -->\n).*?(\s*<!-- deps:end -->)', lambda m: m.group(1) + '\n'.join(deps) + m.group(2), s, flags=re.S)
open('pom.xml', 'w').write(s)
