/*
 * Builds resources, classes and a test config from the app and its AAR libraries in one pass
 * through main, where each step feeds the next through locals. res lists resource dirs with the
 * app's first, navs holds navigation file names, libs maps each library package to its R.txt keys,
 * and man collects manifest entries. rewrite edits the copied XML in place before aapt runs, and
 * aapt's R.txt is then split into one R.java per package. All edits land in copies under
 * target/android, never in src/main/res.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Unpacks the AARs (classes into target/classes, test-only ones into target/test-classes), merges the
 * manifest, rewrites resources for aapt v1, runs aapt and writes the R sources and test_config.properties.
 * Args: repository root, target dir, android-all 14 jar (its resources.arsc is the framework for aapt -I).
 */
public class Helper {
    /**
     * PKG replaces ${applicationId}, names the main R's package and is dropped from libs so that
     * no library R overwrites that file.
     */
    static final String PKG = "net.lordenix.payments", ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Group 1 is the opening tag without its '>', 2 the whitespace after it, 3 the android
     * attribute name, 4 the inner element's tag and 5 the rest of that element up to the first
     * </aapt:attr>. DOTALL lets a match span lines, while the reluctant .*? stops at the nearest
     * close.
     */
    static final Pattern ARGS = Pattern.compile("(<[\\w-]+[^<>]*?)>(\\s*)<aapt:attr name=\"android:(\\w+)\">\\s*<([\\w-]+)(.*?)\\s*</aapt:attr>", Pattern.DOTALL);

    public static void main(String[] a) throws Exception {
        Path root = Path.of(a[0]).normalize(), t = Path.of(a[1]), work = t.resolve("android");
        List<String> main = List.of(Files.readString(t.resolve("aars-main.txt")).trim().split(File.pathSeparator));
        List<String> all = List.of(Files.readString(t.resolve("aars-test.txt")).trim().split(File.pathSeparator));

        Path appRes = work.resolve("res"), src = root.resolve("src/main/res");
        // The app's dir is the first -S, and aapt v1 gives precedence to the first dir that
        // defines a resource.
        List<Path> res = new ArrayList<>(List.of(appRes));
        Files.createDirectories(appRes);
        Set<String> navs = new TreeSet<>();
        if (Files.isDirectory(src)) for (Path p : walk(src)) {
            Path rel = src.relativize(p);
            // Only the unqualified navigation folder moves to xml, and the name up to its first
            // dot goes to navs, e.g. navigation/main_graph.xml becomes xml/main_graph.xml and
            // main_graph.
            if (rel.getName(0).toString().equals("navigation")) {
                navs.add(rel.getFileName().toString().replaceFirst("\\..*", ""));
                rel = Path.of("xml").resolve(rel.subpath(1, rel.getNameCount()));
            }
            Files.createDirectories(appRes.resolve(rel).getParent());
            Files.copy(p, appRes.resolve(rel));
        }

        Document man = parse(root.resolve("src/main/AndroidManifest.xml"));
        Element app = (Element) man.getElementsByTagName("application").item(0);
        Map<String, Set<String>> libs = new TreeMap<>();
        // Holds the tag plus android:name of each imported library application child, so a
        // component that several AARs declare is added once.
        Set<String> merged = new HashSet<>();
        int n = 0;
        for (String aar : all) {
            Path d = work.resolve("aar" + n++);
            unzip(Path.of(aar), d, false);
            boolean test = !main.contains(aar);
            Path out = t.resolve(test ? "test-classes" : "classes");
            if (Files.exists(d.resolve("classes.jar"))) unzip(d.resolve("classes.jar"), out, true);
            if (Files.isDirectory(d.resolve("libs"))) for (Path j : walk(d.resolve("libs"))) unzip(j, out, true);
            // Test-only AARs add classes but no resources, manifest entries or R.
            if (test) continue;
            if (Files.isDirectory(d.resolve("res"))) res.add(d.resolve("res"));
            Document m = parse(d.resolve("AndroidManifest.xml"));
            if (Files.exists(d.resolve("R.txt"))) libs.computeIfAbsent(m.getDocumentElement().getAttribute("package"), k -> new HashSet<>())
                    .addAll(Files.readAllLines(d.resolve("R.txt")).stream().filter(l -> !l.isBlank()).map(Helper::key).toList());
            // application children merge into the app's application, and uses-permission,
            // permission and queries go before it without de-duplication; other top-level elements
            // are dropped.
            for (Node c : kids(m.getDocumentElement())) {
                String tag = c.getNodeName();
                if (tag.equals("application")) {
                    for (Node e : kids(c)) if (merged.add(e.getNodeName() + ((Element) e).getAttributeNS(ANDROID, "name")))
                        app.appendChild(man.importNode(e, true));
                } else if (tag.matches("uses-permission|permission|queries")) man.getDocumentElement().insertBefore(man.importNode(c, true), app);
            }
        }
        // elements and attrs return copied lists, so removing tools attributes shifts no index
        // being walked.
        for (Element e : elements(man)) for (Attr at : attrs(e)) if ("http://schemas.android.com/tools".equals(at.getNamespaceURI())) e.removeAttributeNode(at);
        Path manifest = work.resolve("AndroidManifest.xml");
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(man), new StreamResult(manifest.toFile()));
        // The placeholder is replaced in the serialized text, so ${applicationId}.provider becomes
        // PKG followed by .provider.
        Files.writeString(manifest, Files.readString(manifest).replace("${applicationId}", PKG));

        rewrite(res);

        Path fw = work.resolve("android.apk");
        // aapt -I gets a package holding only the framework's resources.arsc and
        // AndroidManifest.xml, and both entries must exist in the jar.
        try (ZipFile z = new ZipFile(a[2]); ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(fw))) {
            for (String e : List.of("resources.arsc", "AndroidManifest.xml")) {
                o.putNextEntry(new ZipEntry(e));
                z.getInputStream(z.getEntry(e)).transferTo(o);
            }
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString()));
        for (Path r : res) cmd.addAll(List.of("-S", r.toString()));
        Path gen = work.resolve("aapt"), ap = t.resolve("resources.ap_");
        Files.createDirectories(gen);
        cmd.addAll(List.of("-I", fw.toString(), "-J", gen.toString(), "-F", ap.toString(), "--output-text-symbols", work.toString()));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> syms = new LinkedHashMap<>();
        for (String l : Files.readAllLines(work.resolve("R.txt"))) syms.put(key(l), l);
        List<String> nav = new ArrayList<>();
        // An xml resource named after a navigation file is also listed under navigation with the
        // same value, e.g. int xml main_graph 0x7f110001 also gives int navigation main_graph
        // 0x7f110001.
        for (String l : syms.values()) if (l.startsWith("int xml ") && navs.contains(l.split(" ")[2])) nav.add(l.replace(" xml ", " navigation "));
        writeR(t, PKG, Stream.concat(syms.values().stream(), nav.stream()).toList());
        libs.remove(PKG);
        // Each library R gets aapt's final lines for just the keys its own R.txt listed, so its
        // ids match the main R.
        for (var e : libs.entrySet()) writeR(t, e.getKey(), syms.entrySet().stream().filter(s -> e.getValue().contains(s.getKey())).map(Map.Entry::getValue).toList());

        Path cfg = t.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk=" + ap.toAbsolutePath()
                + "\nandroid_custom_package=" + PKG + "\n");
    }

    /** aapt v1 reads neither macros, {@code <id>}, percent dimens, typed android: attrs in styleables, inline aapt:attr nor navigation. */
    static void rewrite(List<Path> res) throws IOException {
        Map<Path, String> files = new LinkedHashMap<>();
        for (Path r : res) for (Path p : walk(r)) if (p.toString().endsWith(".xml")) files.put(p, Files.readString(p));
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // When a name has several definitions, the last one read wins.
        for (String s : files.values()) for (Matcher m = macro.matcher(s); m.find(); ) macros.put(m.group(1), m.group(2).trim());
        for (var f : files.entrySet()) {
            Path p = f.getKey();
            String s = f.getValue(), dir = p.getParent().getFileName().toString();
            // In values folders the macro definitions are dropped, and <id name="x"/> becomes
            // <item type="id" name="x"/>. A dimen ending in %, such as 50%, becomes an item of
            // type dimen, and a self-closing android: attr keeps only its name.
            if (dir.startsWith("values")) {
                s = macro.matcher(s).replaceAll("");
                s = s.replaceAll("<id( [^>]*?)/>", "<item type=\"id\"$1/>").replaceAll("<id( [^>]*)>([^<]*)</id>", "<item type=\"id\"$1>$2</item>");
                s = s.replaceAll("<dimen( [^>]*)>([^<]*%)</dimen>", "<item type=\"dimen\"$1>$2</item>");
                s = s.replaceAll("<attr [^>]*?(name=\"android:[^\"]+\")[^>]*?/>", "<attr $1/>");
            } else {
                // A quoted @id/ becomes @+id/, so aapt creates ids that a file uses without
                // declaring them.
                s = s.replace("\"@id/", "\"@+id/");
                // q is the folder qualifier, e.g. drawable-v24 gives -v24.
                String base = p.getFileName().toString().replace(".xml", ""), q = dir.replaceFirst("^[a-z]+", "");
                int[] i = {0};
                // Each inline aapt:attr moves to its own file. The first android:drawable in
                // drawable-v24/avd.xml becomes drawable-v24/avd_aapt0.xml, and the tag gains
                // android:drawable="@drawable/avd_aapt0"; other attributes go to an animator
                // folder with the same qualifier. Files written here are not rewritten by this
                // loop.
                s = ARGS.matcher(s).replaceAll(m -> {
                    String type = m.group(3).equals("drawable") ? "drawable" : "animator", name = base + "_aapt" + i[0]++;
                    write(p.getParent().resolveSibling(type + q).resolve(name + ".xml"), "<" + m.group(4) + " xmlns:android=\"" + ANDROID + "\"" + m.group(5));
                    return Matcher.quoteReplacement(m.group(1) + " android:" + m.group(3) + "=\"@" + type + "/" + name + "\">" + m.group(2));
                });
            }
            s = s.replace("@navigation/", "@xml/");
            // Three passes resolve macros that name other macros. An undefined name makes
            // macros.get return null, and the replacement then throws.
            for (int k = 0; k < 3 && s.contains("@macro/"); k++)
                s = Pattern.compile("@macro/([\\w.]+)").matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
            if (!s.equals(f.getValue())) write(p, s);
        }
    }

    /**
     * Splitting into four words keeps a styleable's { ... } initializer whole as the value. Inner
     * classes are sorted by type name, and fields keep line order.
     */
    static void writeR(Path t, String pkg, List<String> lines) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            String[] w = l.split(" ", 4);
            types.computeIfAbsent(w[1], k -> new StringBuilder()).append("    public static final ").append(w[0]).append(' ').append(w[2])
                    .append(" = ").append(w[3]).append(";\n");
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((k, v) -> b.append("  public static final class ").append(k).append(" {\n").append(v).append("  }\n"));
        write(t.resolve("r/" + pkg.replace('.', '/') + "/R.java"), b.append("}\n").toString());
    }

    /**
     * int id loader 0x7f080001 gives id loader, the part shared across R.txt files.
     */
    static String key(String line) {
        String[] w = line.split(" ");
        return w[1] + " " + w[2];
    }

    /**
     * With classes true, jar manifests, module-info.class and META-INF signature files are
     * skipped, and later entries replace same-named files.
     */
    static void unzip(Path zip, Path to, boolean classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || classes && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"))) continue;
                Path p = to.resolve(n);
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The exception is unchecked so that this can run inside rewrite's replaceAll lambda.
     */
    static void write(Path p, String s) {
        try {
            Files.createDirectories(p.getParent());
            Files.writeString(p, s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<Path> walk(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    /**
     * Namespace awareness makes getAttributeNS and getNamespaceURI match android and tools
     * attributes.
     */
    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static List<Node> kids(Node n) {
        List<Node> l = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add(c);
        return l;
    }

    static List<Element> elements(Document d) {
        NodeList l = d.getElementsByTagName("*");
        return IntStream.range(0, l.getLength()).mapToObj(i -> (Element) l.item(i)).toList();
    }

    static List<Attr> attrs(Element e) {
        NamedNodeMap m = e.getAttributes();
        return IntStream.range(0, m.getLength()).mapToObj(i -> (Attr) m.item(i)).toList();
    }
}
