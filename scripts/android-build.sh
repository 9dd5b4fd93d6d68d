#!/usr/bin/env bash
# Android part of the Maven build; run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs of the dependency graph:
#   $TARGET/aar/main/*.aar   compile/runtime scope
#   $TARGET/aar/test/*.aar   all scopes (test-only ones = those not in main)
# It
#   1. unzips each AAR to $TARGET/aars/<groupId.artifactId-version>/
#   2. unzips classes.jar (+ libs/*.jar) into $TARGET/classes (main) or $TARGET/test-classes (test-only):
#      Maven leaves AARs off every class path, these two directories are on them
#   3. copies each main AAR's res/ to $TARGET/aar-res/ and rewrites the aapt2-only forms aapt 1 rejects
#      (<id>, <macro>, format= on android: attrs, android: attrs newer than API 29)
#   4. runs Debian's aapt (API 29 framework-res.apk as -I): app R.java + $TARGET/resources.ap_
#   5. writes an R class for every AAR package, subclassing the app's R (same ids)
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-build.sh: '$AAPT' not found; run scripts/install-android-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-build.sh: $FRAMEWORK_RES missing; run scripts/install-android-tools.sh" >&2; exit 1; }

GEN=$TARGET/generated-sources/aapt
RESWORK=$TARGET/aar-res
rm -rf "$GEN" "$RESWORK" "$TARGET/aars"
mkdir -p "$GEN" "$RESWORK" "$TARGET/aars" "$TARGET/classes" "$TARGET/test-classes"

# public attrs of the API-29 framework aapt links against
"$AAPT" dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$TARGET/framework-attrs.txt"
export FW_ATTRS=$TARGET/framework-attrs.txt NEW_ATTRS=$TARGET/newer-android-attrs.txt
: > "$NEW_ATTRS"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }

res_args=()
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
# com.umeng.umzid: no AAR here, but PrivacyDialog reads its R (UmzR.string.app_name)
pkgs=(com.umeng.umzid)
for a in "$TARGET"/aar/test/*.aar; do
  name=$(basename "$a" .aar)
  d=$TARGET/aars/$name
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$TARGET/aar/main/$name.aar" ]; then dest=$TARGET/classes; main=1; else dest=$TARGET/test-classes; main=0; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  [ "$main" = 1 ] || continue
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RESWORK/$name"
    # AARs are built by aapt2 against a newer android.jar; rewrite what aapt 1 + API 29 reject:
    #  <id name=x/>                      -> <item type="id" name=x/>  ("Found tag id where item is expected")
    #  <dimen name=x>30%</dimen>         -> <item type="dimen" format="fraction">  ("Fraction types not allowed")
    #  format= on an <attr name="android:x">  -> dropped              ("Attribute android:x has already been defined")
    #  <attr name="android:NEW"/> (attr newer than API 29, e.g. lStar) -> local attr "android_NEW": the styleable
    #     field keeps its name (R.styleable.ColorStateListItem_android_lStar) and just never has a value
    #  <item name="android:NEW">...</item> in a style -> dropped (an API-29 device ignores it as well)
    find "$RESWORK/$name" -path '*/values*/*.xml' -exec perl -pi -e '
      BEGIN { open F, $ENV{FW_ATTRS} or die; while (<F>) { chomp; $fw{$_}=1 } close F;
              open N, ">>", $ENV{NEW_ATTRS} or die; }
      s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
      if (/<attr\b[^>]*name="android:/) {
        s#\sformat="[^"]*"##;
        if (/name="android:(\w+)"/ && !$fw{$1}) { print N "$1\n"; s#name="android:(\w+)"#name="android_$1"#; }
      }
      $_ = "" if /<item\b[^>]*name="android:(\w+)"/ && !$fw{$1} && m#</item>|/>#;
    ' {} +
    # <macro name=m>v</macro> + @macro/m (aapt2 compile-time macros, e.g. material 1.9): inline, then drop
    find "$RESWORK/$name" -name '*.xml' -print0 | xargs -0 perl -e '
      my %m; my %text;
      for my $f (@ARGV) { open my $h, "<", $f or die; local $/; $text{$f} = <$h>; close $h;
        while ($text{$f} =~ m#<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>#gs) { $m{$1} = $2 } }
      exit 0 unless %m;
      for (1..10) { my $n = 0; for my $k (keys %m) { $n += ($m{$k} =~ s#\@macro/([\w.]+)#$m{$1} // "\@macro/$1"#ge) } last unless $n }
      for my $f (@ARGV) { my $c = $text{$f}; my $o = $c;
        $c =~ s#[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\s*?\n?##gs;
        $c =~ s#\@macro/([\w.]+)#$m{$1} // die "unknown macro $1 in $f\n"#ge;
        if ($c ne $o) { open my $w, ">", $f or die; print $w $c; close $w } }'
    res_args+=(-S "$RESWORK/$name")
  fi
done

# one more res dir: the renamed newer attrs, defined once, and every "@+id/x" of every layout/xml
# declared as a values id (aapt 1 rejects "@id/x" before the "@+id/x", e.g. material's clock layouts)
mkdir -p "$RESWORK/_aapt1-compat/values"
{ echo '<resources>'
  sort -u "$NEW_ATTRS" | sed 's#.*#  <attr name="android_&" format="reference|string|integer|boolean|color|float|dimension|fraction" />#'
  find "$BASEDIR/src/main/res" "$RESWORK" -name '*.xml' ! -path '*/values*' -exec grep -oh '@+id/[A-Za-z0-9_.]*' {} + \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&" />#'
  echo '</resources>'; } > "$RESWORK/_aapt1-compat/values/compat.xml"
res_args+=(-S "$RESWORK/_aapt1-compat")

APP_PKG=$(manifest_package "$MANIFEST")
echo "android-build.sh: $APP_PKG + ${#pkgs[@]} AAR packages; android attrs newer than API 29 renamed: $(sort -u "$NEW_ATTRS" | tr '\n' ' ')"

# -S: app res first (first match wins), then every AAR's res; --auto-add-overlay lets later dirs add resources.
# --max-res-version 29: skip values-v30+/layout-v31... (they need a newer framework than API 29).
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --max-res-version 29 \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$MANIFEST" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

# Library R classes: AAR classes.jar files carry no R; their code does getstatic androidx/core/R$styleable.X.
# Rather than aapt --extra-packages (a full copy of R.java per package: 38 x 1.4 MB here, +10 s javac),
# make each library R$<type> an empty subclass of the app's R$<type>: the JVM (and javac/kotlinc)
# resolve static fields through superclasses, so every library sees the app's ids.
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$APP_R"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  f=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $pkg;"
    echo "/** Generated by scripts/android-build.sh: the ids of $APP_PKG.R, by inheritance. */"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"
  } > "$f"
done
