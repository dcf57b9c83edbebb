#!/usr/bin/env bash
# Packages the app's manifest, res and assets with Debian's aapt, over the AARs' resources (rewritten
# by aar-res.py, unpacked in AAR_RES), and writes R into the app's package, the packages listed in
# r-packages.txt (the code imports an R from each) and every AAR's package.
# Usage: aapt.sh ROOT AAR_RES R_OUT APK_OUT
set -euo pipefail
root=$1 aar=$2 rout=$3 apk=$4
fw=/usr/share/android-framework-res/framework-res.apk
overlays=()
for d in "$aar"/*/; do overlays+=(-S "${d%/}"); done
extra="$(tr -d '\n' < "$root/mvn/r-packages.txt"):$(cat "$aar/packages.txt")"
mkdir -p "$rout" "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${overlays[@]}" \
  -A "$root/src/main/assets" -I "$fw" -J "$rout" --extra-packages "$extra" -F "$apk"
# Debian's framework-res predates android:lStar (API 31), so aar-res.py drops it from the AARs' attrs
# and aapt leaves it out of the ColorStateListItem styleable, which androidx.core reads colour state
# lists with (ColorStateListItem_android_lStar). Put it back into every R: the framework attribute
# id in its sorted place, and each ColorStateListItem_* index following its attribute.
python3 - "$rout" <<'PY'
import os, re, sys
LSTAR = 0x01010647  # android.R.attr.lStar
for d, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    p = os.path.join(d, 'R.java')
    s = open(p).read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    new = sorted(old + [LSTAR])
    s = s[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % v for v in new) + '\n        ' + s[m.end(2):]
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
               lambda f: f.group(1) + str(new.index(old[int(f.group(2))])) + ';', s)
    i = s.index('public static final int ColorStateListItem_')
    s = s[:i] + 'public static final int ColorStateListItem_android_lStar = %d;\n        ' % new.index(LSTAR) + s[i:]
    open(p, 'w').write(s)
PY
