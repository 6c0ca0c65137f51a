#!/usr/bin/env python3
"""Pins every resource that res/ defines to the id the hand-kept R.java gives it.

Usage: public_ids.py R.java RES_DIR OUT_DIR
Writes OUT_DIR/values/ids.xml (every id of R.id, so that a layout's @+id/ is declared) and
OUT_DIR/values/public.xml (a <public> line for each id and each resource that RES_DIR defines),
which aapt takes as a second -S folder with --auto-add-overlay.
"""
import os, re, sys
import xml.etree.ElementTree as ET
from xml.sax.saxutils import quoteattr

r_java, res_dir, out_dir = sys.argv[1:4]

ids = {}  # (type, name) -> id
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
    if m and kind:
        ids[(kind, m.group(1))] = m.group(2)

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'attr': 'attr', 'drawable': 'drawable'}
defined = {}  # (type, R name) -> name as written in res/
for folder in sorted(os.listdir(res_dir)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res_dir, folder))):
        if kind != 'values':
            name = f.split('.')[0]
            defined[(kind, name)] = name
            continue
        for e in ET.parse(os.path.join(res_dir, folder, f)).getroot():
            tag = e.get('type') if e.tag == 'item' else VALUE_TAGS.get(e.tag)
            if tag and e.get('name'):
                defined[(tag, e.get('name').replace('.', '_'))] = e.get('name')

os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
with open(os.path.join(out_dir, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name) in sorted(ids):
        if kind == 'id':
            out.write('  <item type="id" name=%s/>\n' % quoteattr(name))
    out.write('</resources>\n')
with open(os.path.join(out_dir, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(ids.items()):
        if kind == 'id' or (kind, name) in defined:
            out.write('  <public type="%s" name=%s id="%s"/>\n' % (kind, quoteattr(defined.get((kind, name), name)), value))
    out.write('</resources>\n')
