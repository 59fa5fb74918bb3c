#!/usr/bin/env python3
"""The app's resource step, run by app/pom.xml at generate-sources.

1. Mirrors the sources that the build compiles (src/main/java and stubs/, less the patterns of
   app/excluded-sources.txt) into TARGET/sources as links, for kotlinc, kapt and javac alike.
2. Builds TARGET/android/shim.apk, a package named android holding each public android.R field of
   android-all that Debian's framework-res (API 29) lacks, at its real id, so that aapt links the
   libraries' newer resources; at run time Robolectric's own framework answers those ids.
3. Links src/main/res and the libraries' res/ (libs/target/aar-res, dependents first) with aapt
   into TARGET/android/resources.ap_ and R.txt, and writes compact R classes: the app's with every
   symbol, each library package's with the symbols of its own R.txt.
4. Writes com/android/tools/test_config.properties for Robolectric into the test classes.
"""
import fnmatch, os, re, shutil, subprocess, sys

root, target, android_all, framework = sys.argv[1:5]
android = os.path.join(target, "android")
os.makedirs(android, exist_ok=True)


def mirror_sources():
    out = os.path.join(target, "sources")
    shutil.rmtree(out, ignore_errors=True)
    with open(os.path.join(root, "app", "excluded-sources.txt")) as f:
        patterns = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    for base in ("src/main/java", "stubs"):
        top = os.path.join(root, base)
        for folder, _, files in os.walk(top):
            for name in files:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, top)
                if not name.endswith((".kt", ".java")) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                link = os.path.join(out, rel)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(os.path.abspath(path), link)


def build_shim():
    shim = os.path.join(android, "shim.apk")
    if os.path.exists(shim):
        return shim
    have = set()
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    for m in re.finditer(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=0x(\w+)", dump):
        if int(m.group(3), 16) & 0x40000000:
            have.add((m.group(1), m.group(2).replace(".", "_")))
    listing = subprocess.run(["unzip", "-Z1", android_all, "android/R$*.class"], capture_output=True, text=True).stdout
    classes = [n[:-6].replace("/", ".") for n in listing.split()]
    javap = subprocess.run(["javap", "-constants", "-cp", android_all] + classes, capture_output=True, text=True).stdout
    forms = {
        "attr": '<attr name="{}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
        "id": '<item type="id" name="{}"/>',
        "style": '<style name="{}"/>',
        "color": '<color name="{}">#00000000</color>',
        "drawable": '<item type="drawable" name="{}">#00000000</item>',
        "dimen": '<dimen name="{}">0dp</dimen>',
        "string": '<string name="{}"></string>',
        "integer": '<integer name="{}">0</integer>',
        "bool": '<bool name="{}">false</bool>',
    }
    defs, public, kind = [], [], None
    for line in javap.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s+public static final int (\w+) = (-?\d+);", line)
        if m and kind in forms and (kind, m.group(1)) not in have:
            defs.append(forms[kind].format(m.group(1)))
            public.append('<public type="{}" name="{}" id="0x{:08x}"/>'.format(kind, m.group(1), int(m.group(2)) & 0xffffffff))
    work = os.path.join(android, "shim")
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    with open(os.path.join(work, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(defs + public) + "\n</resources>\n")
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                    "-S", os.path.join(work, "res"), "-F", shim], check=True)
    return shim


def read_symbols(path):
    symbols = []
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols.append(parts)
    return symbols


def write_r(package, symbols, out):
    types = {}
    for java_type, res_type, name, value in symbols:
        types.setdefault(res_type, []).append((java_type, name, value.strip()))
    lines = ["package {};".format(package), "", "public final class R {"]
    for res_type in sorted(types):
        lines.append("    public static final class {} {{".format(res_type))
        for java_type, name, value in types[res_type]:
            final = "final " if res_type == "styleable" else ""
            lines.append("        public static {}{} {} = {};".format(final, java_type, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def link(shim):
    libs = os.path.join(root, "libs", "target", "aar-res")
    with open(os.path.join(libs, "order.txt")) as f:
        order = [l.strip() for l in f if l.strip()]
    res_dirs = [os.path.join(root, "src", "main", "res")]
    res_dirs += [os.path.join(libs, n, "res") for n in order if os.path.isdir(os.path.join(libs, n, "res"))]
    gen = os.path.join(android, "aapt-java")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id", "-M", manifest,
               "-I", framework, "-I", shim, "-m", "-J", gen, "--output-text-symbols", android,
               "-F", os.path.join(android, "resources.ap_"), "-A", os.path.join(root, "src", "main", "assets")]
    for d in res_dirs:
        command += ["-S", d]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode:
        sys.exit("aapt failed:\n" + "\n".join(l for l in result.stderr.splitlines() if "ResTable_typeSpec" not in l))
    app_symbols = read_symbols(os.path.join(android, "R.txt"))
    values = {(t, n): (j, v) for j, t, n, v in app_symbols}
    out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(out, ignore_errors=True)
    app_package = re.search(r"package=\"([^\"]+)\"", open(manifest).read()).group(1)
    write_r(app_package, app_symbols, out)
    packages = {}
    for n in order:
        txt = os.path.join(libs, n, "R.txt")
        if not os.path.exists(txt):
            continue
        package = open(os.path.join(libs, n, "package")).read().strip()
        if package == app_package:
            continue
        names = packages.setdefault(package, {})
        for _, t, name, _ in read_symbols(txt):
            if (t, name) in values:
                names[(t, name)] = values[(t, name)]
    for package, names in packages.items():
        write_r(package, [(j, t, n, v) for (t, n), (j, v) in names.items()], out)
    return manifest, app_package


def test_config(manifest, package):
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest={}\n".format(manifest))
        f.write("android_merged_assets={}\n".format(os.path.join(root, "src", "main", "assets")))
        f.write("android_resource_apk={}\n".format(os.path.join(android, "resources.ap_")))
        f.write("android_custom_package={}\n".format(package))


mirror_sources()
test_config(*link(build_shim()))
