"""Resource step: puts the AARs' classes on the class path, then links the manifest, res/, assets/ and the AARs'
resources with Debian's aapt into the resource package that Robolectric loads (target/resources.ap_).

The project's R classes fix every id. aapt1 needs attr as type 0x01 while those classes put anim at 0x7f01 and
attr at 0x7f04: the two type numbers are swapped for linking and swapped back in the linked package."""
import glob, io, os, re, shutil, struct, subprocess, sys, zipfile

T = os.environ.get('RES_TARGET', 'target')  # another folder lets a check run beside the build
FW = '/usr/share/android-framework-res/framework-res.apk'
R_CLASSES = glob.glob('src/main/java/kr/tj/*/R.java')
SWAP = {0x01: 0x04, 0x04: 0x01}

os.makedirs(T + '/classes', exist_ok=True)
aar_packages = []
shutil.rmtree(T + '/aar-res', ignore_errors=True)
for aar in sorted(glob.glob('target/aar/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                    for m in j.namelist():
                        if not m.startswith('META-INF/') and not m.endswith('/'):
                            j.extract(m, T + '/classes')
            elif n.startswith('res/') and not n.endswith('/'):
                data = z.read(n)
                if n.endswith('.xml'):  # aapt1 knows no <id name=".."/>
                    data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                out = os.path.join(T, 'aar-res', name, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                open(out, 'wb').write(data)
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        if os.path.isdir(os.path.join(T, 'aar-res', name, 'res')):
            aar_packages.append(package)


def swapped(v):
    t = (v >> 16) & 0xff
    return (v & 0xff00ffff) | (SWAP[t] << 16) if v >> 24 == 0x7f and t in SWAP else v


# Ids as the R classes give them; an id made only by @+id can't be pinned, so every R.id is declared.
ids = {}
for f in R_CLASSES:
    kind = None
    for line in open(f, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(\w+);', line)
        if m and kind != 'styleable':
            ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = {}
for f in glob.glob('src/main/res/*/*'):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    if folder == 'values':
        for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*)>', open(f, encoding='utf-8').read()):
            name = re.search(r'\bname="([^"]+)"', attrs)
            kind = re.search(r'\btype="([^"]+)"', attrs)
            kind = kind.group(1) if tag == 'item' and kind else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if name:
                defined[(kind, name.group(1).replace('.', '_'))] = name.group(1)
    else:
        name = os.path.basename(f).split('.')[0]
        defined[(folder, name)] = name

gen = T + '/gen-res/values'
os.makedirs(gen, exist_ok=True)
with open(gen + '/public.xml', 'w') as out:
    out.write('<resources>\n')
    for (kind, name), v in sorted(ids.items(), key=lambda x: x[1]):
        if kind == 'id':
            out.write(f'    <item type="id" name="{name}"/>\n')
        if kind == 'id' or (kind, name) in defined:
            out.write(f'    <public type="{kind}" name="{defined.get((kind, name), name)}" id="0x{swapped(v):08x}"/>\n')
    out.write('</resources>\n')

# Newer androidx resources use android:lStar, which the API-29 framework-res lacks: a small extra framework
# package defines it at its real id.
os.makedirs(T + '/fw-extra/res/values', exist_ok=True)
open(T + '/fw-extra/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
open(T + '/fw-extra/res/values/attrs.xml', 'w').write(
    '<resources>\n    <attr name="lStar" format="float"/>\n'
    '    <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')


def aapt(*args):
    r = subprocess.run(['aapt', 'package', '-f', *args], capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stderr)


aapt('-x', '-M', T + '/fw-extra/AndroidManifest.xml', '-S', T + '/fw-extra/res', '-F', T + '/fw-extra.apk')
rdir = T + '/generated-sources/r'
shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
sources = ['-S', 'src/main/res', '-S', T + '/gen-res']
for d in sorted(glob.glob(T + '/aar-res/*/res')):
    sources += ['-S', d]
# The databases the app copies from its assets are made from their SQL sources.
shutil.rmtree(T + '/assets', ignore_errors=True)
shutil.copytree('src/main/assets', T + '/assets')
subprocess.run(['sh', 'src/main/db-sql/build.sh', T + '/assets/db'], check=True)
assets = ['-A', T + '/assets']
aapt('-m', '-M', 'src/main/AndroidManifest.xml', *sources, *assets, '--auto-add-overlay', '--no-version-vectors',
     '-I', FW, '-I', T + '/fw-extra.apk', '-F', T + '/resources-linked.ap_', '-J', rdir,
     '--extra-packages', ':'.join(aar_packages))


def swap_words(buf, start, end):
    for i in range(start, end - 3, 4):
        v = struct.unpack_from('<I', buf, i)[0]
        if v >> 24 == 0x7f:
            struct.pack_into('<I', buf, i, swapped(v))


def swap_arsc(buf):
    pos = struct.unpack_from('<HHI', buf, 0)[1]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package: its type strings are named by index, its chunks by type id
            type_strings = pos + struct.unpack_from('<I', buf, pos + 268)[0]
            offsets = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
            a, b = (struct.unpack_from('<I', buf, offsets + 4 * (t - 1))[0] for t in (1, 4))
            struct.pack_into('<II', buf, offsets, b, struct.unpack_from('<I', buf, offsets + 4)[0])
            struct.pack_into('<I', buf, offsets + 12, a)
            sub = pos + hsize
            while sub < pos + size:
                stype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if stype in (0x0201, 0x0202):
                    buf[sub + 8] = SWAP.get(buf[sub + 8], buf[sub + 8])
                    swap_words(buf, sub + shsize, sub + ssize)
                sub += ssize
        pos += size


def swap_xml(buf):
    pos = struct.unpack_from('<HHI', buf, 0)[1]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype != 0x0001:  # all but the string pool
            swap_words(buf, pos + 8, pos + size)
        pos += size


with zipfile.ZipFile(T + '/resources-linked.ap_') as src, zipfile.ZipFile(T + '/resources.ap_', 'w') as dst:
    for info in src.infolist():
        data = bytearray(src.read(info))
        if info.filename == 'resources.arsc':
            swap_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            swap_xml(data)
        dst.writestr(info, bytes(data))

for f in glob.glob(rdir + '/**/R.java', recursive=True):
    text = open(f).read()
    text = re.sub(r'0x7f0([14])', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1'), text)
    open(f, 'w').write(text)
shutil.rmtree(rdir + '/kr', ignore_errors=True)  # the project's own R classes are committed

cfg = T + '/test-classes/com/android/tools'
os.makedirs(cfg, exist_ok=True)
open(cfg + '/test_config.properties', 'w').write(
    f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
    f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
    'android_custom_package=kr.tj.realmasterassist\n')
