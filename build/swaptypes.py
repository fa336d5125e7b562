"""Renumbers resource types in the app's resource APK and R classes.

aapt1 always gives attr type id 1; the code names anims by number at type id 1 (0x7f01....),
as Android's newer aapt2 numbers them, and attributes at 3 (0x7f03....). build/aapt.sh has aapt1
put anim at 3; this moves anim to 1 and attr to a type id that aapt1 left empty, so that the
attribute numbers the code names (which name no attribute of this build) resolve to nothing
instead of to other resources. Ids are renumbered everywhere they are written: the
resource table's type chunks and type names, every reference in the table and in the compiled
XML files, and the R classes.

Usage: swaptypes.py resources.ap_ r-sources-dir
"""
import os
import re
import struct
import sys
import zipfile

PKG = 0x7f
MAP = {}  # old type id -> new type id, read from the table's type names


def swap_id(ref):
    if ref >> 24 == PKG and (ref >> 16) & 0xff in MAP:
        return (ref & 0xff00ffff) | (MAP[(ref >> 16) & 0xff] << 16)
    return ref


def swap_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def swap_value(buf, off):
    # Res_value: size, res0, dataType, data; references and attributes (also dynamic) hold ids.
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, off + 4)


def type_names(buf, off):
    """The names in the type string pool, which aapt1 writes in UTF-8, each under 128 bytes."""
    header = struct.unpack_from('<H', buf, off + 2)[0]
    count, _, flags, start = struct.unpack_from('<IIII', buf, off + 8)
    assert flags & 0x100, 'UTF-16 type names'
    names = []
    for i in range(count):
        p = off + start + struct.unpack_from('<I', buf, off + header + 4 * i)[0]
        # a character count, a byte count, the bytes
        names.append(bytes(buf[p + 2:p + 2 + buf[p + 1]]).decode())
    return names


def chunks(buf, start, end):
    """The chunks from start to end: (offset, type, header size, size) each."""
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield start, kind, header, size
        start += size


def children(buf):
    """The chunks inside the file's top chunk (a resource table or a compiled XML file)."""
    _, header, size = struct.unpack_from('<HHI', buf, 0)
    return chunks(buf, header, size)


def table(buf):
    for p, kind, header, size in children(buf):
        if kind == 0x0200:
            package(buf, p, header, size)


def package(buf, start, header, size):
    type_strings = start + struct.unpack_from('<I', buf, start + 268)[0]
    names = type_names(buf, type_strings)
    attr, anim, empty = names.index('attr') + 1, names.index('anim') + 1, names.index('<empty>') + 1
    assert attr == 1, names
    MAP.update({anim: 1, attr: empty, empty: anim})
    index = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
    offsets = {t: struct.unpack_from('<I', buf, index + 4 * (t - 1))[0] for t in MAP}
    for old, new in MAP.items():
        struct.pack_into('<I', buf, index + 4 * (new - 1), offsets[old])
    for p, kind, chunk_header, _ in chunks(buf, start + header, start + size):
        if kind in (0x0201, 0x0202) and buf[p + 8] in MAP:
            buf[p + 8] = MAP[buf[p + 8]]
        if kind == 0x0201:
            entries(buf, p, chunk_header)


def entries(buf, p, header):
    count, start = struct.unpack_from('<II', buf, p + 12)
    assert not buf[p + 9] & 1, 'sparse type chunk'
    seen = set()
    for i in range(count):
        off = struct.unpack_from('<I', buf, p + header + 4 * i)[0]
        if off == 0xffffffff or off in seen:
            continue
        seen.add(off)
        e = p + start + off
        size, flags = struct.unpack_from('<HH', buf, e)
        if flags & 1:  # a bag: parent, count, then (name, value) pairs
            swap_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            for k in range(n):
                m = e + size + 12 * k
                swap_u32(buf, m)
                swap_value(buf, m + 4)
        else:
            swap_value(buf, e + size)


def xml(buf):
    for p, kind, header, size in children(buf):
        if kind == 0x0180:
            for q in range(p + header, p + size, 4):
                swap_u32(buf, q)
        elif kind == 0x0102:
            ext = p + header
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(attr_count):
                swap_value(buf, ext + attr_start + k * attr_size + 12)


def apk(path):
    with zipfile.ZipFile(path) as src:
        items = [(info, bytearray(src.read(info))) for info in src.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            table(data)
    for info, data in items:
        if data[:4] == b'\x03\x00\x08\x00':
            xml(data)
    with zipfile.ZipFile(path + '.tmp', 'w') as out:
        for info, data in items:
            out.writestr(info, bytes(data))
    os.replace(path + '.tmp', path)


def r_classes(folder):
    pattern = re.compile(r'0x7f[0-9a-f]{6}')
    for root, _, files in os.walk(folder):
        for name in files:
            if name == 'R.java':
                f = os.path.join(root, name)
                with open(f) as fh:
                    text = fh.read()
                text = pattern.sub(lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)
                with open(f, 'w') as fh:
                    fh.write(text)


if __name__ == '__main__':
    apk(sys.argv[1])
    r_classes(sys.argv[2])
