#!/usr/bin/env python3
"""Makes the AARs' res (written for aapt2) readable by Debian's aapt v1:
1. <id name="x"/> in values becomes <item type="id" name="x"/>;
2. a framework attribute re-declared with a format inside a styleable loses the format;
3. a forward reference "@id/x" in a layout becomes "@+id/x".
Usage: normalize-aar-res.py RESDIR..."""
import pathlib
import re
import sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
ANDROID_ATTR = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>')
ANDROID_ATTR2 = re.compile(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>')

for root in sys.argv[1:]:
    for p in pathlib.Path(root).glob('values*/*.xml'):
        s = p.read_text(encoding='utf-8')
        t = ID.sub(r'<item type="id" name="\1"/>', s)
        t = ANDROID_ATTR2.sub(r'<attr name="\1"/>', ANDROID_ATTR.sub(r'<attr name="\1"/>', t))
        if t != s:
            p.write_text(t, encoding='utf-8')
    for p in pathlib.Path(root).glob('layout*/*.xml'):
        s = p.read_text(encoding='utf-8')
        t = s.replace('"@id/', '"@+id/')
        if t != s:
            p.write_text(t, encoding='utf-8')
