#!/usr/bin/env python3
"""Android build step (run by exec-maven-plugin in generate-sources).

Input : AARs unpacked by maven-dependency-plugin (one sub-directory per AAR),
        the app's AndroidManifest.xml and res/.
Output: target/aapt/resources.ap_          compiled resources (aapt v1)
        target/generated-sources/aapt-r/   app R.java (all symbols) + one R.java per library
                                           package (symbols from that AAR's R.txt, final ids)
        target/src-main/                   the app's sources (src/main/java, stubs/java) less tools/left-out.txt
        target/classes                     classes.jar (+ libs/*.jar) of every main AAR
        target/test-classes                classes.jar of every test AAR
        target/generated-test-resources/robolectric/com/android/tools/test_config.properties
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


FW_API = 29  # API level of the framework-res.apk that aapt links against (Debian: Android 10)


def sanitize_res(src, dst):
    """copy an AAR res/ dir, rewriting what aapt v1 (Debian, 10.0.0) rejects but aapt2 accepts"""
    shutil.copytree(src, dst)
    if FW_API < 31:
        # resources for API > FW_API use framework symbols that the old framework-res lacks
        # (@android:color/system_*, android:lStar): drop those qualifier dirs
        for d in os.listdir(dst):
            m = re.search(r"-v(\d+)(-|$)", d)
            if m and int(m.group(1)) > FW_API:
                shutil.rmtree(os.path.join(dst, d))
    paths = glob.glob(os.path.join(dst, "**", "*.xml"), recursive=True)
    # aapt2 <macro name="x">value</macro> (material >= 1.7): aapt v1 has no macros, so inline them
    macros = {}
    for path in paths:
        if "/values" in path.replace(os.sep, "/"):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
                macros[name] = value.strip()
    for _ in range(5):  # a macro may point at another macro
        macros = {k: re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    ids = set()
    for path in paths:
        txt = open(path, encoding="utf-8").read()
        new = txt
        if macros:
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if "/values" in path.replace(os.sep, "/"):
            # aapt2 short form <id name="x"/>  ->  <item type="id" name="x"/>
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            # <attr format="dimension" name="android:translationX"/> redefines a framework attr for aapt v1
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            # aapt2 takes a fraction in <dimen> (material >= 1.7: <dimen name="x">30%</dimen>); aapt v1 wants format="fraction"
            new = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if FW_API < 31 and "lStar" in new:
            # android:lStar is API 31: keep the styleable index that androidx.core's code reads
            # (R.styleable.ColorStateListItem_android_lStar) by declaring an app attr "android_lStar"
            new = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', new)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            new = re.sub(r'<item name="android:lStar">[^<]*</item>', "", new)
        ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', new))
        if new != txt:
            open(path, "w", encoding="utf-8").write(new)
    if ids:
        # aapt v1 rejects a forward reference @id/x to an id created later with @+id/x: declare them all
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "aapt1-ids.xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(ids):
                f.write(f'  <item type="id" name="{i}"/>\n')
            f.write("</resources>\n")


def read_rtxt(path):
    """R.txt -> {(type, name): (javatype, value)} in file order"""
    out = {}
    for line in open(path, encoding="utf-8"):
        line = line.strip()
        if not line:
            continue
        jt, typ, rest = line.split(" ", 2)
        name, _, value = rest.partition(" ")
        out[(typ, name)] = (jt, value)
    return out


def write_r_java(outdir, package, symbols, final_values, final=True):
    by_type = {}
    for (typ, name), (jt, _) in symbols.items():
        by_type.setdefault(typ, []).append((name, jt))
    d = os.path.join(outdir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    mod = "public static final" if final else "public static"
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"/* generated by tools/android_res.py */\npackage {package};\n\npublic final class R {{\n")
        for typ in sorted(by_type):
            f.write(f"  public static final class {typ} {{\n")
            for name, jt in by_type[typ]:
                v = final_values.get((typ, name))
                if v is None:
                    value = "{ }" if jt == "int[]" else "0"
                else:
                    value = v[1]
                f.write(f"    {mod} {jt} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def unzip_into(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class"):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(n) as src, open(target, "wb") as out:
                shutil.copyfileobj(src, out)


def copy_sources(roots, dest, left_out_file):
    """copy the Java/Kotlin sources of each root into dest, leaving out the paths that left_out_file lists
    (one glob a line, relative to the root: '*' stays within a folder, '**' crosses folders; '#' starts
    a comment)"""
    pats = []
    for line in open(left_out_file, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            rx = "".join(".*" if tok == "**" else "[^/]*" if tok == "*" else re.escape(tok)
                         for tok in re.split(r"(\*\*|\*)", line))
            pats.append(re.compile(rx + "$"))
    shutil.rmtree(dest, ignore_errors=True)
    n = 0
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), root).replace(os.sep, "/")
                if any(p.match(rel) for p in pats):
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(dest, rel))
                n += 1
    return n


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--aars", required=True)
    ap.add_argument("--test-aars")
    ap.add_argument("--manifest", required=True)
    ap.add_argument("--res", required=True)
    ap.add_argument("--assets")
    ap.add_argument("--framework", default="/usr/share/android-framework-res/framework-res.apk")
    ap.add_argument("--framework-api", type=int, default=29, help="API level of --framework")
    ap.add_argument("--target", required=True)
    ap.add_argument("--sources", nargs="+", required=True, help="source roots compiled into the app")
    ap.add_argument("--left-out", required=True, help="file listing the source paths the build leaves out")
    a = ap.parse_args()
    global FW_API
    FW_API = a.framework_api

    t = os.path.abspath(a.target)
    work = os.path.join(t, "aapt")
    rgen = os.path.join(t, "generated-sources", "aapt-r")
    for d in (work, rgen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    app_pkg = manifest_package(a.manifest)

    def unpack_aars(src):
        out = []
        for aar in sorted(glob.glob(os.path.join(src or "", "*.aar"))):
            d = os.path.join(work, "aars", os.path.basename(src), os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            out.append(d)
        return out

    res_args, lib_symbols = [], {}
    aar_dirs = unpack_aars(a.aars)
    test_aar_dirs = unpack_aars(a.test_aars) if a.test_aars else []
    for d in aar_dirs:
        name = os.path.basename(d)
        pkg = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(work, "res", name)
            sanitize_res(res, dst)
            res_args += ["-S", dst]
        rtxt = os.path.join(d, "R.txt")
        if pkg and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            lib_symbols.setdefault(pkg, {}).update(read_rtxt(rtxt))

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", a.manifest, "-S", a.res] + res_args + [
           "-I", a.framework, "-J", rgen, "--output-text-symbols", work,
           "-F", os.path.join(work, "resources.ap_")]
    if a.assets and os.path.isdir(a.assets):
        cmd += ["-A", a.assets]
    with open(os.path.join(work, "aapt-command.txt"), "w") as f:
        f.write(" ".join(cmd) + "\n")
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed (command in target/aapt/aapt-command.txt)")

    final = read_rtxt(os.path.join(work, "R.txt"))
    for pkg, syms in sorted(lib_symbols.items()):
        if pkg != app_pkg:
            write_r_java(rgen, pkg, syms, final)
    nsrc = copy_sources(a.sources, os.path.join(t, "src-main"), a.left_out)

    # AAR classes onto Maven's class path: main AARs -> target/classes, test AARs -> target/test-classes
    def install_classes(dirs, dest):
        os.makedirs(dest, exist_ok=True)
        n = 0
        for d in dirs:
            for jar in [os.path.join(d, "classes.jar")] + sorted(glob.glob(os.path.join(d, "libs", "*.jar"))):
                if os.path.isfile(jar):
                    unzip_into(jar, dest); n += 1
        return n
    stamp = os.path.join(work, "classes-installed")
    n1 = install_classes(aar_dirs, os.path.join(t, "classes"))
    n2 = 0
    if test_aar_dirs:
        n2 = install_classes(test_aar_dirs, os.path.join(t, "test-classes"))
    open(stamp, "w").close()

    props_dir = os.path.join(t, "generated-test-resources", "robolectric", "com", "android", "tools")
    os.makedirs(props_dir, exist_ok=True)
    with open(os.path.join(props_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(a.manifest)}\n")
        f.write(f"android_resource_apk={os.path.join(work, 'resources.ap_')}\n")
        f.write(f"android_custom_package={app_pkg}\n")
    print(f"[android_res] aapt ok: {len(res_args)//2} library res dirs, R for {len(lib_symbols)} library packages, "
          f"{nsrc} source files, {n1} main + {n2} test AAR jars unpacked")


if __name__ == "__main__":
    if len(sys.argv) >= 4 and sys.argv[1] == "--sanitize":
        if len(sys.argv) == 5:
            FW_API = int(sys.argv[4])
        sanitize_res(sys.argv[2], sys.argv[3])
    else:
        main()
