/*
 * Build step run by Maven (exec-maven-plugin) before compiling: there is no Android Gradle plugin here.
 * It unpacks the aar libraries, puts their classes on the class path (target/classes, or target/test-classes
 * for test-only aars), pins the app's resources to the ids of the checked-in R.java (generated public.xml)
 * and runs Debian's aapt to build resources.ap_ and the libraries' R classes.
 *
 * Usage: java tools/AndroidResources.java BASEDIR BUILDDIR FRAMEWORK_RES_APK
 */

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Prepares an Android app build without a Gradle plugin: it extracts the listed aar libraries,
 * copies their jar classes into a class-output directory, pins the app's resource ids and runs
 * aapt. The aar lists come from aars.txt and test-aars.txt in the build directory. Each main aar
 * adds its res directory to aapt, and adds its manifest package to aapt's extra packages when its
 * R.txt is non-empty. writePublicXml turns the checked-in R.java into public.xml and ids.xml under
 * pinned-res, which aapt reads with -S alongside the app's res, so the resources get the ids that
 * R.java already holds. A nonzero aapt exit throws; on success the generated app R.java is
 * deleted.
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String framework = args[2];
        List<String> aars = readPaths(build.resolve("aars.txt"));
        List<String> testAars = readPaths(build.resolve("test-aars.txt"));
        // Aars listed in both files are dropped from the test list, so a library used by main code
        // is not copied again into test-classes.
        testAars.removeAll(aars);

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String aar : aars) {
            Path dir = unpack(Paths.get(aar), build.resolve("aars"), build.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            Path rTxt = dir.resolve("R.txt");
            // TreeSet keeps the packages sorted and unique, so two aars sharing a package add it
            // once.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        for (String aar : testAars) unpack(Paths.get(aar), build.resolve("aars"), build.resolve("test-classes"));

        Path res = base.resolve("src/main/res");
        Path pinned = build.resolve("pinned-res");
        // This must run before aapt, which reads the pinned directory through the first -S
        // argument.
        writePublicXml(base.resolve("src/main/java/com/velleren/delmon/R.java"), res, pinned.resolve("values"));

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", pinned.toString(), "-S", res.toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", build.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output and errors straight to the build's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The app's own R is the checked-in one.
        Files.deleteIfExists(gen.resolve("com/velleren/delmon/R.java"));
    }

    /**
     * Returns an empty list for a missing file; otherwise it splits the trimmed text on
     * File.pathSeparator and keeps only entries ending in .aar, so plain jars in the list are
     * ignored.
     */
    static List<String> readPaths(Path file) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : new String(Files.readAllBytes(file)).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) out.add(s);
        return out;
    }

    static Path unpack(Path aar, Path aarsDir, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarsDir.resolve(name);
        // The .done marker is written only after a full extraction, so an interrupted unzip is
        // redone on the next run, while a finished one is skipped; the jar classes below are still
        // copied on every run.
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(Files.newInputStream(aar), dir, e -> true);
            Files.createFile(dir.resolve(".done"));
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                for (Path jar : libs) jars.add(jar);
            }
        // META-INF entries are skipped so manifests and signature files from different jars are
        // not merged into the class directory.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir, e -> !e.startsWith("META-INF/"));
        return dir;
    }

    interface Filter { boolean keep(String entry); }

    static void unzip(InputStream in, Path to, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                // After normalize, names such as ../x resolve outside the target and are skipped
                // by the startsWith check.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a class file with the same path from
                // an earlier one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The package is taken from the first package="..." in the raw manifest text, not from an
        // XML parse.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest)));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** Pins every R.java entry that has a resource in res (all ids, declared as values) to R.java's value. */
    static void writePublicXml(Path rJava, Path res, Path out) throws IOException {
        Set<String> existing = existingResources(res);
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder("<resources>\n");
        String type = null;
        // A class line sets the current resource type, and each following int field is read as a
        // decimal id and written in hex: 2131034112 becomes 0x7f050000.
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("int (\\w+) = (\\d+);");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find() && type != null) {
                String name = f.group(1), id = "0x" + Integer.toHexString(Integer.parseInt(f.group(2)));
                // Every id entry is declared in ids.xml and is also pinned, whether or not res
                // defines it.
                if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                else if (type.equals("style")) name = existing.stream().filter(s -> s.startsWith("style/")
                        && s.substring(6).replace('.', '_').equals(f.group(1))).map(s -> s.substring(6)).findFirst().orElse(null);
                else if (!existing.contains(type + "/" + name)) name = null;
                if (name != null)
                    pub.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n");
            }
        }
        Files.createDirectories(out);
        Files.write(out.resolve("public.xml"), (pub + "</resources>\n").getBytes());
        Files.write(out.resolve("ids.xml"), (ids + "</resources>\n").getBytes());
    }

    /**
     * Collects type/name keys for the resources under res, which writePublicXml uses to decide
     * which R entries to pin.
     */
    static Set<String> existingResources(Path res) throws IOException {
        Set<String> names = new HashSet<>();
        Pattern value = Pattern.compile("<(string|color|style|dimen|bool|integer|array|string-array|item type=\"(\\w+)\")[^>]*?name=\"([^\"]+)\"");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                // The qualifier after the first '-' is dropped, so drawable-hdpi and drawable both
                // give drawable.
                String type = dir.getFileName().toString().split("-")[0];
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path file : files) {
                        String fileName = file.getFileName().toString();
                        if (!type.equals("values")) {
                            // The name ends at the first dot, so icon.9.png is recorded as
                            // drawable/icon.
                            names.add(type + "/" + fileName.substring(0, fileName.indexOf('.')));
                            continue;
                        }
                        Matcher m = value.matcher(new String(Files.readAllBytes(file)));
                        while (m.find()) {
                            // An item tag takes its type from its type attribute, and any other
                            // matched tag takes the tag name as the type.
                            String t = m.group(2) != null ? m.group(2) : m.group(1).replace("string-array", "array");
                            names.add(t + "/" + m.group(3));
                        }
                    }
                }
            }
        }
        return names;
    }
}
