#!/usr/bin/env python3
# Prints the flat dependency closure (highest version wins) of build/deps-roots.txt from the
# POMs on Maven Central, for build/genpom.py. Usage: resolve.py ROOTS [SKIP]
import sys, os, re, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
REPO="https://repo.maven.apache.org/maven2"
CACHE="/tmp/poms"; os.makedirs(CACHE, exist_ok=True)
def fetch(g,a,v):
    p=f"{CACHE}/{g}:{a}:{v}.pom"
    if os.path.exists(p): return open(p,'rb').read() or None
    url=f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
    try: d=urllib.request.urlopen(url,timeout=30).read()
    except Exception as e: d=b""
    open(p,'wb').write(d); return d or None
def strip(t):
    for el in t.iter():
        if '}' in el.tag: el.tag=el.tag.split('}')[1]
    return t
def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]',v)]
pomcache={}
def load(g,a,v):
    k=(g,a,v)
    if k in pomcache: return pomcache[k]
    d=fetch(g,a,v)
    if not d: pomcache[k]=None; return None
    r=strip(ET.fromstring(d))
    props={}; dm={}
    par=r.find('parent')
    if par is not None:
        pg,pa,pv=[par.findtext(x) for x in('groupId','artifactId','version')]
        pp=load(pg,pa,pv)
        if pp: props.update(pp['props']); dm.update(pp['dm'])
    gg=r.findtext('groupId') or (par.findtext('groupId') if par is not None else g)
    props.update({'project.version':v,'project.groupId':gg,'version':v,'pom.version':v})
    for p in (r.find('properties') or []): props[p.tag]=(p.text or '').strip()
    def sub(s):
        for _ in range(5):
            s=re.sub(r'\$\{([^}]+)\}',lambda m: props.get(m.group(1),m.group(0)),s)
        return s
    dmel=r.find('dependencyManagement/dependencies')
    if dmel is not None:
        for d in dmel:
            dg,da,dv=[sub(d.findtext(x) or '') for x in('groupId','artifactId','version')]
            if d.findtext('scope')=='import' and dv:
                bp=load(dg,da,dv)
                if bp: dm.update(bp['dm'])
            else: dm[(dg,da)]=dv
    deps=[]
    for d in (r.find('dependencies') or []):
        dg,da=sub(d.findtext('groupId')),sub(d.findtext('artifactId'))
        dv=sub(d.findtext('version') or dm.get((dg,da),''))
        sc=d.findtext('scope') or 'compile'
        if sc not in('compile','runtime') or (d.findtext('optional') or '').strip()=='true': continue
        if d.findtext('classifier'): continue
        dv=dv.strip('[]()').split(',')[0]
        deps.append((dg,da,dv))
    res={'props':props,'dm':dm,'deps':deps,'pack':r.findtext('packaging') or 'jar'}
    pomcache[k]=res; return res
roots=[l.split() [0] for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
skip=set(l.strip() for l in open(sys.argv[2])) if len(sys.argv)>2 else set()
best={}
for r in roots:
    g,a,v=r.split(':'); best[(g,a)]=v
pinned=set(best)
changed=True
while changed:
    changed=False
    items=list(best.items())
    with ThreadPoolExecutor(16) as ex: list(ex.map(lambda kv: load(kv[0][0],kv[0][1],kv[1]), items))
    for (g,a),v in items:
        p=load(g,a,v)
        if not p: print("MISSING",g,a,v,file=sys.stderr); continue
        for dg,da,dv in p['deps']:
            if f"{dg}:{da}" in skip or not dv: continue
            if (dg,da) in pinned: continue
            cur=best.get((dg,da))
            if cur is None or vkey(dv)>vkey(cur):
                best[(dg,da)]=dv; changed=True
for (g,a),v in sorted(best.items()):
    p=load(g,a,v)
    print(f"{g}:{a}:{v}:{p['pack'] if p else '?'}")
