#!/usr/bin/env python3
"""Writes the catalog's pictures into files/: for each task its coloured picture (ID-finish.png,
the content the painting screen splits into sections: each run of touching pixels of one colour,
the lines between them transparent) and its line art (ID.png, black lines on white); and the
event art (art-*.png, one solid shape each). usage: pictures.py [DATA_DIR]"""
import json, os, random, struct, sys, zlib

SIZE = 64
data = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.abspath(__file__))
PALETTE = [(0xE5, 0x39, 0x35), (0xFB, 0x8C, 0x00), (0xFD, 0xD8, 0x35), (0x43, 0xA0, 0x47),
           (0x1E, 0x88, 0xE5), (0x8E, 0x24, 0xAA), (0x6D, 0x4C, 0x41), (0xF4, 0x8F, 0xB1)]


def write_png(path, pixels):
    rows = b''.join(b'\0' + b''.join(bytes(p) for p in row) for row in pixels)
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as out:
        out.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', SIZE, SIZE, 8, 6, 0, 0, 0))
                  + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def task_pictures(task_id):
    """A ground and a few rectangles and discs, each a region; the colours repeat among regions."""
    rnd = random.Random(task_id)
    colours = rnd.sample(PALETTE, 4)
    label = [[0] * SIZE for _ in range(SIZE)]
    for region in range(1, rnd.randint(5, 7)):
        x, y, w = rnd.randint(2, 40), rnd.randint(2, 40), rnd.randint(10, 22)
        disc = rnd.random() < 0.5
        for py in range(y, min(SIZE, y + w)):
            for px in range(x, min(SIZE, x + w)):
                if not disc or (px - x - w / 2 + .5) ** 2 + (py - y - w / 2 + .5) ** 2 <= (w / 2) ** 2:
                    label[py][px] = region
    # A pixel whose right or lower neighbour is another region is line: no two regions touch.
    line = [[(x + 1 < SIZE and label[y][x + 1] != label[y][x]) or (y + 1 < SIZE and label[y + 1][x] != label[y][x])
             for x in range(SIZE)] for y in range(SIZE)]
    content = [[(0, 0, 0, 0) if line[y][x] else colours[label[y][x] % len(colours)] + (255,) for x in range(SIZE)]
               for y in range(SIZE)]
    art = [[(0, 0, 0, 255) if line[y][x] else (255, 255, 255, 255) for x in range(SIZE)] for y in range(SIZE)]
    write_png(os.path.join(data, 'files', task_id + '-finish.png'), content)
    write_png(os.path.join(data, 'files', task_id + '.png'), art)


def solid(name, rgb, disc=False):
    write_png(os.path.join(data, 'files', name), [[rgb + (255,) if not disc or (x - 31.5) ** 2 + (y - 31.5) ** 2 <= 1024
                                                   else (0, 0, 0, 0) for x in range(SIZE)] for y in range(SIZE)])


catalog = json.load(open(os.path.join(data, 'catalog.json')))
for task in catalog['tasks']:
    task_pictures(task['id'])
ART = {'title': (0x1E, 0x88, 0xE5), 'desc': (0x90, 0xCA, 0xF9), 'background': (0xE3, 0xF2, 0xFD),
       'area': (0xFF, 0xF3, 0xE0), 'button': (0x43, 0xA0, 0x47), 'button-unable': (0x9E, 0x9E, 0x9E),
       'icon': (0xFB, 0x8C, 0x00), 'mask': (0x5D, 0x40, 0x37), 'unlock': (0xFD, 0xD8, 0x35),
       'poster': (0x8E, 0x24, 0xAA)}
for name, rgb in ART.items():
    solid('art-' + name + '.png', rgb, name in ('icon', 'unlock'))
