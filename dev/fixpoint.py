#!/usr/bin/env python3
"""Adds to not-yet-compiling.txt every first-commit file that fails to compile, until the build compiles.

Run from the project's root: python3 dev/fixpoint.py [extra mvn args]. Each round runs `mvn -o -q compile`,
takes the files under src/main/java that kotlinc or javac name in an error (and the classes whose supertypes are
unresolved) and lists them. Files under stubs/ are never listed: they must compile.
"""
import os, re, subprocess, sys

SRC = "src/main/java/"
LIST = "not-yet-compiling.txt"


def listed():
    return set(l.strip() for l in open(LIST) if l.strip() and not l.startswith("#"))


IMPORT = re.compile(r"^import\s+(?:static\s+)?([\w.]+)", re.M)


def importers_of(excluded):
    """Files that import a class of an excluded file: they can't compile either (saves rounds)."""
    kept = set()
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".kt", ".java")):
                kept.add(os.path.join(root, f)[len(SRC):])
    kept -= excluded
    classes = {}
    for path in excluded:
        classes[path.rsplit(".", 1)[0].replace("/", ".")] = path
    found = set()
    for path in kept:
        with open(SRC + path, encoding="utf-8", errors="replace") as f:
            for name in IMPORT.findall(f.read()):
                parts = name.split(".")
                if any(".".join(parts[:i]) in classes for i in range(len(parts), 1, -1)):
                    found.add(path)
                    break
    return found


def main():
    rounds = 0
    while True:
        rounds += 1
        out = subprocess.run(["mvn", "-o", "-q", "-B", "compile", *sys.argv[1:]], capture_output=True, text=True).stdout
        bad = set()
        for m in re.finditer(r"\[ERROR\] (?:/[^ ]*?)/target[^/]*/src-build/(\S+?\.(?:kt|java))", out):
            bad.add(m.group(1))
        for m in re.finditer(r"CompilationException: Back-end.*\n(?:/\S*?)/target[^/]*/src-build/(\S+?\.kt):", out):
            bad.add(m.group(1))
        block = re.search(r"Supertypes of the following classes cannot be resolved.*?\n((?:\s+class .*\n)+)", out)
        if block:
            for cls in re.findall(r"class ([\w.]+), unresolved", block.group(1)):
                for ext in (".kt", ".java"):
                    if os.path.exists(SRC + cls.replace(".", "/") + ext):
                        bad.add(cls.replace(".", "/") + ext)
        new = {b for b in bad if os.path.exists(SRC + b)} - listed()
        print(f"round {rounds}: {len(bad)} failing, {len(new)} newly listed", flush=True)
        if not new:
            if "BUILD FAILURE" in out or "[ERROR]" in out:
                print(out[-4000:])
                sys.exit(1)
            return
        while True:
            more = importers_of(listed() | new) - listed() - new
            if not more:
                break
            new |= more
        with open(LIST, "a") as f:
            for b in sorted(new):
                f.write(b + "\n")


if __name__ == "__main__":
    main()
