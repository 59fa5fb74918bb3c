#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied into TARGET/aar.

Each AAR's classes.jar and libs/*.jar go into TARGET/classes, so that the module's own classes
carry them onto the class path of the modules that depend on it. Unless --no-res is given, each
AAR's res/, R.txt and package name go into TARGET/aar-res/<name>/, with the plain rewrites that
Debian's aapt (v1) needs, and TARGET/aar-res/order.txt lists them with dependents first.
"""
import io, os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

target = sys.argv[1]
with_res = "--no-res" not in sys.argv
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(("/", ".SF", ".RSA", ".DSA", "MANIFEST.MF", "module-info.class")):
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def rewrite_values(text):
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<dimen\s+name=(\"[^\"]*\")>([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]*\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", text)
    return text


def unpack_res(name, aar):
    out = os.path.join(res_root, name)
    shutil.rmtree(out, ignore_errors=True)
    files = {}
    for entry in aar.namelist():
        if entry.startswith("res/") and not entry.endswith("/"):
            files[entry] = aar.read(entry)
    macros = {}
    for entry, data in files.items():
        if entry.startswith("res/values") and entry.endswith(".xml"):
            for m in re.finditer(rb"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", data):
                macros[m.group(1).decode()] = m.group(2).decode().strip()
    for entry, data in files.items():
        if entry.endswith(".xml"):
            text = data.decode("utf-8")
            if macros:
                text = re.sub(r"\s*<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", text)
                for _ in range(3):
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if entry.startswith("res/values"):
                text = rewrite_values(text)
            elif entry.startswith("res/layout"):
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        path = os.path.join(out, entry)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
    manifest = aar.read("AndroidManifest.xml").decode("utf-8")
    package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "package"), "w") as f:
        f.write(package)
    if "R.txt" in aar.namelist():
        with open(os.path.join(out, "R.txt"), "wb") as f:
            f.write(aar.read("R.txt"))


def pom_dependencies(pom):
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    try:
        root = ET.parse(pom).getroot()
    except (ET.ParseError, FileNotFoundError):
        return []
    return [d.findtext("m:artifactId", "", ns) for d in root.findall("m:dependencies/m:dependency", ns)]


names = sorted(f[:-4] for f in os.listdir(aar_dir) if f.endswith(".aar"))
stamp = os.path.join(classes, ".unpacked")
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
for name in names:
    with zipfile.ZipFile(os.path.join(aar_dir, name + ".aar")) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack_jar(aar.read(entry))
        if with_res:
            unpack_res(name, aar)

if with_res:
    by_artifact = {re.sub(r"-\d[\w.\-]*$", "", n): n for n in names}
    order, seen = [], set()

    def visit(name):
        if name in seen:
            return
        seen.add(name)
        for dep in pom_dependencies(os.path.join(aar_dir, name + ".pom")):
            if dep in by_artifact:
                visit(by_artifact[dep])
        order.append(name)

    for name in names:
        visit(name)
    with open(os.path.join(res_root, "order.txt"), "w") as f:
        f.write("\n".join(reversed(order)) + "\n")
with open(stamp, "w") as f:
    f.write("\n".join(names))
