#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: every resource that src/main/res and the two
libraries' res (target/apklibs, unpacked by the build) define is pinned to its value in the app's
own R.java, so the ids aapt gives at run time are the ones the code holds.
Run from the checkout's root after adding or removing a resource (after one `mvn initialize`)."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_R = os.path.join(ROOT, "src/main/java/cl/santander/smartphone/R.java")
RES = os.path.join(ROOT, "src/main/res")
LIBS = [os.path.join(ROOT, "target/apklibs", l, "res") for l in ("abs", "vpi")]
OWN = ("public.xml", "ids.xml")
VALUE_TYPES = {"string", "color", "dimen", "bool", "integer", "array", "attr", "style", "id"}
ALIASES = {"string-array": "array", "integer-array": "array", "plurals": "plurals", "drawable": "drawable"}


def read_r():
    r, kind = {}, None
    for line in open(APP_R, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            r[(kind, m.group(1))] = int(m.group(2), 0)
    return r


def defined(res_dirs):
    found = set()
    for res in res_dirs:
        for d in sorted(glob.glob(os.path.join(res, "*"))):
            kind = os.path.basename(d).split("-")[0]
            for f in sorted(glob.glob(os.path.join(d, "*"))):
                name = os.path.basename(f)
                if kind == "values":
                    if name in OWN and res == RES:
                        continue
                    root = ET.parse(f).getroot()
                    for e in root:
                        t = e.tag if e.tag != "item" else e.get("type")
                        t = ALIASES.get(t, t)
                        if t == "declare-styleable":
                            for a in e.findall("attr"):
                                found.add(("attr", a.get("name")))
                            continue
                        if t and e.get("name"):
                            found.add((t, e.get("name")))
                else:
                    found.add((kind, name.split(".")[0]))
                    if f.endswith(".xml"):
                        for m in re.finditer(r'@\+id/(\w+)', open(f, encoding="utf-8").read()):
                            found.add(("id", m.group(1)))
    return found


def main():
    r = read_r()
    found = defined([RES] + LIBS)
    pins, missing = [], []
    value_ids = set()
    for res in [RES] + LIBS:
        for f in glob.glob(os.path.join(res, "values*/*.xml")):
            if res == RES and os.path.basename(f) in OWN:
                continue
            value_ids |= {e.get("name") for e in ET.parse(f).getroot() if e.tag == "item" and e.get("type") == "id"}
    for (t, n) in sorted(found):
        key = (t, n.replace(".", "_"))
        if key in r:
            pins.append((t, n, r[key]))
        elif os.path.isdir(os.path.join(ROOT, "target/apklibs")) and (t, n) in defined([RES]):
            missing.append((t, n))
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin_resources.py -->\n<resources>\n')
        for t, n, v in sorted(pins, key=lambda p: p[2]):
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
        out.write("</resources>\n")
    with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin_resources.py -->\n<resources>\n')
        for n in sorted(n for (t, n, v) in pins if t == "id" and n not in value_ids):
            out.write('    <item type="id" name="%s"/>\n' % n)
        out.write("</resources>\n")
    for t, n in missing:
        print("not in R.java (unpinned): %s/%s" % (t, n), file=sys.stderr)
    print("%d pinned" % len(pins))


if __name__ == "__main__":
    main()
