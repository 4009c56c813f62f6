#!/usr/bin/env bash
# android-prep.sh <basedir> <builddir> <aapt -I apk/jar> <local repo>   (run by maven-antrun, generate-sources)
# Needs: apt-get install -y aapt android-framework-res unzip gcc
#  0. copies src/main/java and stubs/java, less the files listed in not-yet-compiling.txt, to target/src-build;
#     builds the map engine's stand-in (stubs/runtimecore) into target/native
#  1. explodes every AAR listed by dependency:build-classpath (target/aar-{main,test}.classpath) to target/aars/
#  2. unzips their classes.jar + libs/*.jar into target/aar-classes, linked into target/classes for javac and the tests
#     (test-only AARs: target/test-classes); kotlinc gets them through target/kotlinc.args, which leaves target/classes
#     out: kotlinc misses nested classes of a class path folder that is also its output
#  3. aapt (v1) links src/main/res + all AAR res/ -> target/generated-sources/aapt/**/R.java (app package and
#     every AAR package, same ids) + target/aapt/resources.ap_ (loaded by Robolectric, assets included)
set -euo pipefail
BASE=$1; OUT=$2; INCLUDE=$3; M2=${4%/}
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
INCLUDE_API=$(aapt dump badging "$INCLUDE" 2>/dev/null | sed -nE "s/^package: .*versionCode='([0-9]+)'.*/\1/p")
[ -n "$INCLUDE_API" ] || { echo "aapt cannot read $INCLUDE" >&2; exit 1; }

# AAR set changed (version bump, new dep)? AAR classes can't be told apart from ours: restart from clean dirs.
fp=$(cat "$OUT"/aar-main.classpath "$OUT"/aar-test.classpath | md5sum | cut -d' ' -f1)
[ "$(cat "$OUT/aars/.fingerprint" 2>/dev/null)" = "$fp" ] || rm -rf "$OUT/aars" "$OUT/classes" "$OUT/test-classes" "$OUT/aar-classes"
mkdir -p "$OUT/aars"; rm -f "$OUT"/aars/.dirs-*

# aapt2-only syntax that aapt v1 rejects, rewritten on the copies under target/ only
aapt1_fixup() {
  for q in "$1"/*-v[0-9]*; do   # dirs for a newer API than the -I knows (values-v31: @android:color/system_*)
    [ -d "$q" ] && [ "${q##*-v}" -gt "$INCLUDE_API" ] 2>/dev/null && rm -rf "$q"; true
  done
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e '/<item name="android:lStar"/d' -e 's#<attr name="android:lStar"/>##g' {} +
  find "$1" -name '*.xml' -exec sed -i -E 's# (android|app):lStar="[^"]*"##g' {} +   # API 31 attribute, unknown to API 29
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +   # forward id refs
  local ms; ms=$(mktemp)   # <macro name="m">v</macro> (material >= 1.7): expand @macro/m, drop the macros
  find "$1" -path '*/values*' -name '*.xml' -exec cat {} + | awk '
    match($0, /<macro name="[^"]+">[^<]*<\/macro>/) {
      m = substr($0, RSTART, RLENGTH); n = m; sub(/^<macro name="/, "", n); sub(/".*/, "", n)
      v = m; sub(/^<macro name="[^"]+">/, "", v); sub(/<\/macro>$/, "", v)
      gsub(/\./, "\\.", n); gsub(/\\/, "\\\\", v); gsub(/&/, "\\\\&", v)
      printf "s\001@macro/%s\\b\001%s\001g\n", n, v }' > "$ms"
  if [ -s "$ms" ]; then
    for _ in 1 2 3; do find "$1" -name '*.xml' -exec sed -i -f "$ms" {} +; done
    find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E '/^[[:space:]]*<macro name=.*<\/macro>[[:space:]]*$/d' {} +
  fi
  rm -f "$ms"
}

explode() {   # $1 classpath file, $2 class dir
  mkdir -p "$2"
  { tr ':' '\n' < "$1"; echo; } | while IFS= read -r aar; do   # (file has no final newline)
    [ -n "$aar" ] || continue
    d="$OUT/aars/$(dirname "${aar#"$M2"/}")"                      # target/aars/<group>/<artifact>/<version>
    if [ ! -f "$d/.done" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && aapt1_fixup "$d/res"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
      touch "$d/.done"
    fi
    echo "$d" >> "$OUT/aars/.dirs-${1##*/}"
  done
}
# sources of the build: everything but the listed first-commit files that do not compile yet
rm -rf "$OUT/src-build"; mkdir -p "$OUT/src-build"
(cd "$BASE/src/main/java" && find . -name '*.kt' -o -name '*.java') | sed 's#^\./##' | sort > "$OUT/src-all.txt"
grep -v '^#' "${NOT_YET_COMPILING:-$BASE/not-yet-compiling.txt}" | sed '/^$/d' | sort > "$OUT/src-excluded.txt" || true
comm -23 "$OUT/src-all.txt" "$OUT/src-excluded.txt" > "$OUT/src-included.txt"
tar -C "$BASE/src/main/java" -cf - -T "$OUT/src-included.txt" | tar -C "$OUT/src-build" -xf -
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$OUT/src-build/"
if [ -d "$BASE/stubs/runtimecore" ]; then
  mkdir -p "$OUT/native"; jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  for lib in runtimecore runtimecore_kotlin; do
    gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" -o "$OUT/native/lib$lib.so" "$BASE"/stubs/runtimecore/*.c -lm
  done
fi

explode "$OUT/aar-main.classpath" "$OUT/aar-classes"
mkdir -p "$OUT/classes"; cp -alf "$OUT/aar-classes/." "$OUT/classes/"
printf -- '-classpath\n%s\n' "$OUT/aar-classes:$(cat "$OUT/compile.classpath")" > "$OUT/kotlinc.args"
explode "$OUT/aar-test.classpath" "$OUT/test-classes"
echo "$fp" > "$OUT/aars/.fingerprint"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
rm -rf "$OUT/res-app"; cp -r "$BASE/src/main/res" "$OUT/res-app"; aapt1_fixup "$OUT/res-app"
S=(-S "$OUT/res-app"); pkgs=()              # leftmost -S wins: app first, then AARs in Maven's order
while IFS= read -r d; do
  case "$d" in */libraries/places/*) continue;; esac   # its res is aapt2-only (<font> items); only its model classes are used
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done < "$OUT/aars/.dirs-aar-main.classpath"
pkgs+=(com.sytenix)   # the mapping SDK reads its own R
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
A=(); [ -d "$BASE/src/main/assets" ] && A=(-A "$BASE/src/main/assets")
while IFS= read -r d; do if [ -d "$d/assets" ]; then A+=(-A "$d/assets"); fi; done < "$OUT/aars/.dirs-aar-main.classpath"   # AAR assets (threetenabp's TZDB.dat)
gen="$OUT/generated-sources/aapt"; new="$OUT/aapt/R-new"; rm -rf "$new"; mkdir -p "$new" "$gen"
aapt package -f -m --auto-add-overlay --no-crunch -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  -I "$INCLUDE" -J "$new" ${extra:+--extra-packages "$extra"} -F "$OUT/aapt/resources.ap_"
# aapt1_fixup dropped android:lStar (API 31), but androidx.core reads R.styleable.ColorStateListItem_android_lStar:
# put its framework id (0x01010647) back into that array at its sorted place and shift the later indices
grep -rl 'int\[\] ColorStateListItem = ' "$new" | while read -r f; do
  awk '/int\[\] ColorStateListItem = \{/ { print; getline; n = split($0, v, /, */); k = 0
         for (i = 1; i <= n; i++) { sub(/^ +/, "", v[i]); if (v[i] < "0x01010647") k = i }
         s = "            "; for (i = 1; i <= n; i++) { s = s v[i] ", "; if (i == k) s = s "0x01010647, " }
         print substr(s, 1, length(s) - 2); getline; print
         print "        public static final int ColorStateListItem_android_lStar = " k ";"; next }
       /public static final int ColorStateListItem_[A-Za-z_]+ = [0-9]+;/ { i = $NF + 0; if (i >= k) sub(/= [0-9]+;/, "= " (i + 1) ";") }
       { print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
# replace only R.java files that changed, so an unchanged build skips javac
(cd "$new" && find . -name R.java) | while read -r f; do
  cmp -s "$new/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$new/$f" "$gen/$f"; }; done
(cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$new/$f" ] || rm -f "$gen/$f"; done
echo "android-prep: $(tr : "\n" <<<"$extra" | grep -c .) AAR packages, $((${#S[@]} / 2)) res dirs linked against API $INCLUDE_API"
