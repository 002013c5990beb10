#!/usr/bin/env python3
"""Android part of the Maven build (initialize phase).

Unpacks every AAR on the class path (classes.jar and libs/*.jar into target/classes, or target/test-classes for
test-only AARs), links src/main/res with every AAR's res through Debian's aapt against framework-res.apk,
writes R for the app and a lean R per library package, relocates the parcelize compiler plug-in for the
unshaded Kotlin compiler, and writes Robolectric's test_config.properties.
Arguments: project dir, build dir, framework-res.apk.
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
android = os.path.join(target, 'android')
APP_PACKAGE = 'com.telveria.chainera'


def read_paths(name):
    path = os.path.join(android, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.upper().startswith('META-INF/') and not name.startswith('META-INF/services/') \
                    and not name.endswith('.kotlin_module'):
                continue
            out = os.path.join(dest, entry.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(entry))


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(android, 'aar', name)
    stamp = os.path.join(dest, '.stamp')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith(('res/', 'assets/')) or entry in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(entry, dest)
        values = os.path.join(dest, 'res')
        for root, _, files in os.walk(values):
            for f in files:
                if root.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
                    p = os.path.join(root, f)
                    text = open(p, encoding='utf-8').read()
                    fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                    fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
                    if fixed != text:
                        open(p, 'w', encoding='utf-8').write(fixed)
        open(stamp, 'w').close()
    marker = os.path.join(classes_dir, '.aar2-' + name)
    if not os.path.exists(marker):
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or entry.startswith('libs/') and entry.endswith('.jar'):
                    extract_jar(z.read(entry), classes_dir)
        os.makedirs(classes_dir, exist_ok=True)
        open(marker, 'w').close()
    return dest


def package_of(aar_dir):
    manifest = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def relocate_class(data, old, new):
    """Renames a package in a class file's constant pool (what a shading plug-in does)."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            text = text.replace(old.encode(), new.encode()).replace(old.replace('/', '.').encode(), new.replace('/', '.').encode())
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def relocate_parcelize():
    src = os.path.join(android, 'kotlin-parcelize-compiler.jar')
    dst = os.path.join(android, 'kotlin-parcelize-compiler-relocated.jar')
    if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src):
        return
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for entry in zin.infolist():
            data = zin.read(entry)
            if entry.filename.endswith('.class'):
                data = relocate_class(data, 'org/jetbrains/kotlin/com/intellij', 'com/intellij')
            zout.writestr(entry.filename.replace('org/jetbrains/kotlin/com/intellij', 'com/intellij'), data)


def symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, merged, gen):
    by_type = {}
    for (rtype, name) in names:
        if (rtype, name) in merged:
            by_type.setdefault(rtype, []).append((name,) + merged[(rtype, name)])
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name, kind, value in sorted(by_type[rtype]):
            lines.append('    public static final %s %s = %s;' % (kind, name, value.replace('{', 'new int[] {') if kind == 'int[]' else value))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write('\n'.join(lines) + '\n')


def main():
    main_aars = read_paths('aars-main.txt')
    all_aars = read_paths('aars-all.txt')
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    dirs = [unpack(a, classes) for a in main_aars]
    for a in all_aars:
        if a not in main_aars:
            unpack(a, test_classes)
    relocate_parcelize()

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(android, 'resources.apk')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in dirs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-J', gen, '--output-text-symbols', android, '-F', apk]
    subprocess.run(cmd, check=True)

    merged = symbols(os.path.join(android, 'R.txt'))
    packages = {}
    for d in dirs:
        package, rtxt = package_of(d), os.path.join(d, 'R.txt')
        if package and package != APP_PACKAGE and os.path.exists(rtxt):
            packages.setdefault(package, set()).update(symbols(rtxt).keys())
    for package, names in packages.items():
        write_r(package, names, merged, gen)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else ''))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
