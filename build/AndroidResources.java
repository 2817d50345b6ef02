/*
 * Turns the Maven-resolved AAR lists into inputs a plain javac and Robolectric build can use,
 * doing all intermediate work under target/android. main drives the run. It checks for aapt and
 * the framework apk, then either redoes the unpack-and-rewrite stage or reloads that stage's
 * results from res-dirs.txt and lib-packages.txt, guarded by a stamp file. The rewrite helpers
 * share the static frameworkAttrs set, which main fills from an aapt dump before any rewrite.
 * After one aapt package call, readSymbols and writeR derive a filtered R class per library from
 * aapt's symbol file. syncTree then publishes these so unchanged files are not rewritten.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android glue for a plain Maven build, run with the JDK's single-file source launcher
 * (java build/AndroidResources.java BASEDIR [EXTRA_APP_PACKAGES]) from exec-maven-plugin in
 * generate-sources.
 *
 * Inputs (written by maven-dependency-plugin:build-classpath, in Maven's resolution order):
 *   target/android/aars-main.txt  AARs of compile+runtime scope
 *   target/android/aars-test.txt  AARs of test scope only (Robolectric's androidx.test ones)
 * Does:
 *   1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (main) or
 *      target/test-classes (test), so javac and surefire see them without extra classpath plumbing;
 *   2. copies each AAR's res/ into target/android/res/NN-name, rewritten for Debian's aapt (v1):
 *      drops -v30+ folders, expands aapt2 <macro>s, turns <id> into <item type="id">, removes duplicate
 *      attrs inside a declare-styleable, stands in local attrs for android: attrs newer than API 29;
 *   3. runs aapt once: R.java of the app package (+ full copies in the packages of args[1], aapt
 *      --extra-packages) and the resource apk that Robolectric loads; then writes R.java for each AAR
 *      package with just the symbols its R.txt names, valued from aapt's R.txt. (Listing the ~50 AAR
 *      packages in --extra-packages too would give each a full copy: 125 MB of source, +10 s javac.)
 *   4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 * An AAR whose classes still name android.support.* is first jetified (Jetifier from target/jetifier,
 * put on this program's classpath by the pom).
 */
public class AndroidResources {
  /**
   * Must exist before anything runs; main also passes it to aapt as -I, so framework resources and
   * attrs resolve against it.
   */
  static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
  /** Highest API level whose resource qualifiers Debian's framework-res.apk (Android 10) can compile. */
  static final int MAX_RES_API = 29;

  /**
   * Set once at the start of main: base is the absolute, normalized project folder, target its
   * target folder, and work is target/android, where every intermediate file lands.
   */
  static Path base, target, work;
  /** public attrs of framework-res.apk; android:X attrs outside this set are newer than API 29 */
  static Set<String> frameworkAttrs = new HashSet<>();

  /**
   * Runs the four steps in order, and later steps depend on earlier outputs: writeR needs the
   * R.txt that aapt writes through --output-text-symbols, and the properties name the apk that
   * aapt produced. It throws on a missing tool, a failed dump or a failed aapt run, so the build
   * stops instead of going on with stale sources.
   */
  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Without arguments the current folder is the project base; it is made absolute so every
    // derived path, including those written to res-dirs.txt and the properties file, is absolute.
    base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
    String extraAppPackages = args.length > 1 ? args[1] : ""; // more packages that get a full copy of the app's R
    target = base.resolve("target");
    work = target.resolve("android");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    List<Path> mainAars = readList(work.resolve("aars-main.txt"));
    List<Path> testAars = new ArrayList<>(readList(work.resolve("aars-test.txt")));
    testAars.removeAll(mainAars); // the test-scope list holds every AAR; keep the test-only ones

    // Checked before any work, so a host without the tools fails at once with install advice
    // rather than partway through unpacking.
    if (!Files.isRegularFile(Paths.get(FRAMEWORK_RES)) || !onPath("aapt"))
      throw new IllegalStateException("needs Debian's aapt and android-framework-res:"
          + " apt-get install -y aapt android-framework-res (see build/install-aapt.sh)");

    // 1 + 2: unpack AARs, rewrite their res -- skipped when the AAR set and this program are unchanged
    String stamp = mainAars + "\n" + testAars + "\n" + Files.getLastModifiedTime(base.resolve("build/AndroidResources.java"));
    Path stampFile = work.resolve("unpacked.stamp");
    // The stage reruns when the stamp is absent or differs, or when either list file it would
    // reload is gone. The stamp joins both AAR lists with this source's modification time, so
    // adding, removing or reordering an AAR, or editing this program, forces a rerun.
    boolean fresh = !(Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(work.resolve("res-dirs.txt")) && Files.exists(work.resolve("lib-packages.txt")));
    List<Path> resDirs = new ArrayList<>();
    // Insertion order keeps Maven order in lib-packages.txt, and putIfAbsent below lets the first
    // AAR that declares a package keep it.
    Map<String, Path> libPackages = new LinkedHashMap<>(); // AAR package -> its R.txt
    if (fresh) {
      // The dump is read only on a rerun because only rewriteRes consults frameworkAttrs; stderr
      // is merged and fully drained before waitFor so aapt cannot block on a full pipe.
      Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
      Matcher fm = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+): flags=0x40000000")
          .matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
      while (fm.find()) frameworkAttrs.add(fm.group(1));
      // An empty set means the pattern matched nothing, which would make every android: attr look
      // newer than API 29, so that case counts as failure too.
      if (dump.waitFor() != 0 || frameworkAttrs.isEmpty()) throw new IllegalStateException("cannot read " + FRAMEWORK_RES);

      // The stamp is removed before the old output is deleted, so a run that dies midway leaves no
      // stamp and the next run starts over.
      Files.deleteIfExists(stampFile);
      deleteTree(work.resolve("aar"));
      deleteTree(work.resolve("aar-test"));
      deleteTree(work.resolve("res"));
      // n counts only AARs that carry resources, giving folders such as 01-name and 02-name in
      // Maven order; the prefix keeps folder names distinct and the -S order fixed.
      int n = 0;
      for (Path aar : mainAars) {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        // Only AARs outside an androidx path are scanned; one whose classes mention
        // android/support is replaced by its jetified copy under work/jetified before unpacking.
        if (!aar.toString().contains("/androidx/") && namesSupportLibrary(aar)) aar = jetify(aar, work.resolve("jetified").resolve(name + ".aar"));
        Path dir = work.resolve("aar").resolve(name);
        // The manifest supplies the package name, R.txt the symbols this library reads, res the
        // input to the rewrite, and the jars go to target/classes.
        unzip(aar, dir, e -> e.equals("AndroidManifest.xml") || e.equals("classes.jar") || e.equals("R.txt")
            || e.startsWith("res/") || (e.startsWith("libs/") && e.endsWith(".jar")));
        unpackJars(dir, classes);
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        // Several AARs may share a manifest package; the first one in resolution order decides
        // which R.txt filters that package's R class.
        if (pkg != null) libPackages.putIfAbsent(pkg, dir.resolve("R.txt"));
        Path res = dir.resolve("res");
        if (hasFiles(res)) {
          Path out = work.resolve("res").resolve(String.format("%02d-%s", ++n, name));
          rewriteRes(res, out);
          // If every resource file sat in a folder for API 30 or above, out stays empty and is
          // kept off the aapt -S list.
          if (hasFiles(out)) resDirs.add(out);
        }
      }
      for (Path aar : testAars) {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = work.resolve("aar-test").resolve(name);
        // Test-only AARs contribute classes alone: their resources, manifest and R.txt are
        // ignored, so they get no R class and add nothing to the resource apk.
        unzip(aar, dir, e -> e.equals("classes.jar") || (e.startsWith("libs/") && e.endsWith(".jar")));
        unpackJars(dir, testClasses);
      }
      // These two files let a later run with an unchanged stamp skip the whole stage;
      // lib-packages.txt holds one "package path" pair per line.
      Files.write(work.resolve("res-dirs.txt"), resDirs.stream().map(Path::toString).collect(Collectors.toList()));
      Files.write(work.resolve("lib-packages.txt"), libPackages.entrySet().stream()
          .map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.toList()));
      // Written last, so a stamp exists only once both list files are complete.
      Files.writeString(stampFile, stamp);
    } else {
      for (String l : Files.readAllLines(work.resolve("res-dirs.txt"))) resDirs.add(Paths.get(l));
      for (String l : Files.readAllLines(work.resolve("lib-packages.txt"))) {
        // The limit of 2 keeps a path that contains spaces whole.
        String[] kv = l.split(" ", 2);
        libPackages.put(kv[0], Paths.get(kv[1]));
      }
    }
    String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
    // The app package and the extra packages already get aapt's full R, and writeR writes into the
    // same gen tree, so leaving them here would overwrite that R with a filtered one.
    libPackages.remove(appPackage);
    // Splitting an empty string yields one empty name, and removing it does nothing.
    for (String x : extraAppPackages.split(":")) libPackages.remove(x);

    // 3: aapt
    Path gen = work.resolve("r-tmp");
    // Cleared each run so that R.java of a package dropped since the last run is not carried over;
    // syncTree then removes it from the published tree too.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    // -m places R.java in package folders under -J, --auto-add-overlay lets a later -S folder add
    // resources that earlier folders lack, and --output-text-symbols writes the R.txt that
    // readSymbols reads into work. src/main/res comes first, then the library folders in numbered
    // order.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", FRAMEWORK_RES,
        "-J", gen.toString(),
        "-F", apk.toString(),
        "--output-text-symbols", work.toString(),
        "-S", base.resolve("src/main/res").toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // Assets are optional, so -A is added only when the folder exists.
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    if (!extraAppPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraAppPackages); }
    // The exact command is saved so a failure can be reproduced by hand, and the error message
    // points to it.
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is drained before waitFor so aapt cannot stall on a full pipe; it is printed only
    // when aapt fails.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new RuntimeException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
    }
    // Holds the merged symbols of all resources; every library R takes its values from here, so
    // library fields match the ids inside the resource apk.
    Map<String, Map<String, String>> symbols = readSymbols(work.resolve("R.txt"));
    int missing = 0;
    for (Map.Entry<String, Path> lib : libPackages.entrySet()) {
      Map<String, Set<String>> wanted = new HashMap<>();
      // A library without R.txt leaves wanted empty and so gets an R class with no nested classes.
      if (Files.exists(lib.getValue()))
        for (String line : Files.readAllLines(lib.getValue())) {
          // Lines read "type kind name value": "int attr foo 0x1" adds foo under attr, and "int[]
          // styleable Bar { ... }" adds Bar, without the [] marker that readSymbols puts on its
          // own keys.
          String[] f = line.trim().split("\\s+");
          if (f.length >= 3) wanted.computeIfAbsent(f[1], k -> new HashSet<>()).add(f[2]);
        }
      // Unmatched names are skipped rather than failing the build; their total only feeds the
      // summary line.
      missing += writeR(gen, lib.getKey(), symbols, wanted);
    }
    // copy R.java files only when changed, so javac's stale-source check stays quiet on rebuilds
    Path rOut = target.resolve("generated-sources/android-r");
    // Only new or changed R files are counted and copied; the count goes to the summary.
    int changed = syncTree(gen, rOut);

    // 4: Robolectric's build-system config
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_custom_package", appPackage);
    try (OutputStream os = Files.newOutputStream(props)) { pr.store(os, "written by build/AndroidResources.java"); }

    // Counts R classes: the library ones, the app's own, and one per extra package; 3 libraries
    // plus "a.b:c.d" give 3 + 1 + 2 = 6.
    int rPackages = libPackages.size() + 1 + (extraAppPackages.isEmpty() ? 0 : extraAppPackages.split(":").length);
    // The res dir count adds one for src/main/res.
    System.out.printf("[android] %s%d AARs (+%d test), %d res dirs, %d R packages (%d library symbols not in"
        + " the merged resources), %d R.java changed, %d ms%n",
        fresh ? "" : "(unpacked AARs up to date) ", mainAars.size(), testAars.size(), resDirs.size() + 1,
        rPackages, missing, changed, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- resources rewrite

  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_REF = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");

  /**
   * Copies one library's res tree into out with aapt v1 fixes. Files in -vN folders with N above
   * MAX_RES_API are skipped, and non-XML files are copied byte for byte. XML files have macros
   * expanded; values files then pass through rewriteValues, and every other XML file is scanned
   * for ids. Files.copy without options fails on an existing target, so out must be empty, which
   * main ensures by deleting the res tree first.
   */
  static void rewriteRes(Path res, Path out) throws Exception {
    // collect aapt2 macros of this library first: name -> value
    Map<String, String> macros = new HashMap<>();
    List<Path> files;
    // Sorting makes the copy order, and hence the output, independent of directory listing order.
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    // Macros are gathered from every values* folder before any file is written, since a file may
    // use a macro defined in a file that sorts later.
    for (Path f : files) {
      if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")
          && Files.readString(f).contains("<macro")) {
        Document d = parse(f);
        NodeList ms = d.getDocumentElement().getElementsByTagName("macro");
        for (int i = 0; i < ms.getLength(); i++) {
          Element m = (Element) ms.item(i);
          macros.put(m.getAttribute("name"), m.getTextContent().trim());
        }
      }
    }
    Set<String> ids = new TreeSet<>();
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString();
      // "values-v31" yields 31 and "layout-land-v30" yields 30, so both are skipped; "values-v21"
      // is kept, and a folder with no -vN qualifier is always kept.
      Matcher q = API_QUALIFIER.matcher(folder);
      if (q.find() && Integer.parseInt(q.group(1)) > MAX_RES_API) continue;
      Path dest = out.resolve(res.relativize(f).toString());
      Files.createDirectories(dest.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
      String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      // The contains check spares the regex pass for files without macro references.
      if (!macros.isEmpty() && text.contains("@macro/")) text = expandMacros(text, macros);
      if (folder.startsWith("values")) text = rewriteValues(text);
      else for (Matcher m = ID_REF.matcher(text); m.find(); ) ids.add(m.group(1));
      Files.write(dest, text.getBytes(StandardCharsets.UTF_8));
    }
    // aapt v1 rejects a reference to @id/x that comes before the @+id/x defining it: declare every id up front
    if (!ids.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      Path dest = out.resolve("values/aapt1-ids.xml");
      Files.createDirectories(dest.getParent());
      Files.write(dest, sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  static String expandMacros(String text, Map<String, String> macros) {
    for (int pass = 0; pass < 10 && text.contains("@macro/"); pass++) {
      Matcher m = MACRO_REF.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        // quoteReplacement keeps a $ or \ in a macro value from being read as a group reference or
        // an escape.
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      text = sb.toString();
    }
    return text;
  }

  /** values/*.xml: the aapt2-only forms that aapt v1 rejects. */
  static String rewriteValues(String text) throws Exception {
    // Most values files contain none of these markers and are returned as they are, without
    // parsing, which also keeps their formatting.
    if (!(text.contains("<macro") || text.contains("<id ") || text.contains("<declare-styleable")
        || text.contains("%</dimen>") || text.contains("%p</dimen>"))) return text;
    Document d = parseString(text);
    Element root = d.getDocumentElement();
    boolean changed = false;
    // children returns a snapshot list, so removing or replacing root's children inside the loop
    // does not disturb the iteration.
    for (Element e : children(root)) {
      switch (e.getTagName()) {
        case "macro":
          // rewriteRes has already gathered and expanded the macros, so their definitions can be
          // dropped.
          root.removeChild(e);
          changed = true;
          break;
        case "id": { // <id name="x"/>  ->  <item type="id" name="x"/>
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
          break;
        }
        case "dimen": // aapt2 keeps <dimen>30%</dimen> as a fraction; aapt v1 needs the format spelt out
          // Matches plain percentages such as "30%", "-12.5%" and "50%p"; a value such as "10dp"
          // stays a normal dimen.
          if (e.getTextContent().trim().matches("-?[0-9.]+%p?")) {
            Element item = d.createElement("item");
            item.setAttribute("type", "dimen");
            item.setAttribute("format", "fraction");
            item.setAttribute("name", e.getAttribute("name"));
            item.setTextContent(e.getTextContent().trim());
            root.replaceChild(item, e);
            changed = true;
          }
          break;
        case "declare-styleable": {
          // seen covers this styleable only, so the same attr in another styleable is left alone.
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getTagName().equals("attr")) continue;
            String name = a.getAttribute("name");
            // The first occurrence is kept and later duplicates are removed.
            if (!seen.add(name)) { e.removeChild(a); changed = true; continue; }
            // android:X newer than API 29 (lStar): a local attr "android_X" keeps the R field that library
            // code reads (Styleable_android_X); its value just never gets set from XML
            if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) {
              a.setAttribute("name", "android_" + name.substring(8));
              // Once renamed, the entry defines a new local attr instead of referring to a
              // framework one, so a bare entry is given a broad format.
              if (!a.hasAttribute("format") && !a.hasChildNodes()) a.setAttribute("format", "float|integer|reference|color|dimension|boolean|string");
              changed = true;
              continue;
            }
            // <attr name="android:x" format="..."/> re-defines a framework attr: aapt v1 refuses
            if (name.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              changed = true;
            }
          }
          break;
        }
        default:
      }
    }
    // Re-serializes only when something changed; otherwise the original text is returned
    // unchanged.
    return changed ? serialize(d) : text;
  }

  // ---------------------------------------------------------------- R classes from R.txt

  /** type -> (name -> value) from aapt's R.txt; styleable arrays keep their "{ ... }" value. */
  static Map<String, Map<String, String>> readSymbols(Path rTxt) throws IOException {
    // The TreeMap orders types alphabetically, so nested classes come out in a fixed order, while
    // each inner LinkedHashMap keeps R.txt line order.
    Map<String, Map<String, String>> m = new TreeMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // The limit of 4 keeps an array value, with its braces and commas, in one field.
      String[] f = line.trim().split("\\s+", 4);
      if (f.length < 4) continue;
      // "int[] styleable Bar { 0x1, 0x2 }" is stored under "[]Bar" as "{ 0x1, 0x2 }", and "int
      // attr foo 0x3" under "foo" as "0x3"; lines with fewer than four fields are skipped.
      String v = f[0].equals("int[]") ? "{ " + f[3].replaceAll("^\\{\\s*|\\s*\\}$", "") + " }" : f[3];
      // The "[]" prefix tells writeR to emit an int[] field.
      String key = f[0].equals("int[]") ? "[]" + f[2] : f[2];
      m.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(key, v);
    }
    return m;
  }

  /** wanted == null: every symbol. Returns how many wanted symbols had no value. */
  static int writeR(Path genRoot, String pkg, Map<String, Map<String, String>> symbols,
      Map<String, Set<String>> wanted) throws IOException {
    // Builds the R.java text with one nested class for each type that keeps at least one field,
    // copying each value verbatim from symbols. The missing count covers wanted names of a present
    // type found in neither plain nor [] form, plus every name of a type aapt did not produce.
    // Wanting attr {a, b} and drawable {c} when only attr a exists gives 1 + 1 = 2.
    int missing = 0;
    StringBuilder sb = new StringBuilder("/* generated by build/AndroidResources.java from aapt's R.txt */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> t : symbols.entrySet()) {
      // A type the library does not name gets an empty set, so none of its symbols are written.
      Set<String> want = wanted == null ? null : wanted.getOrDefault(t.getKey(), Set.of());
      StringBuilder body = new StringBuilder();
      for (Map.Entry<String, String> s : t.getValue().entrySet()) {
        boolean array = s.getKey().startsWith("[]");
        String name = array ? s.getKey().substring(2) : s.getKey();
        if (want != null && !want.contains(name)) continue;
        body.append("    public static final int").append(array ? "[] " : " ").append(name)
            .append(" = ").append(s.getValue()).append(";\n");
      }
      if (want != null)
        for (String w : want)
          if (!t.getValue().containsKey(w) && !t.getValue().containsKey("[]" + w)) missing++;
      if (body.length() > 0)
        sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(body).append("  }\n");
    }
    if (wanted != null)
      for (String type : wanted.keySet()) if (!symbols.containsKey(type)) missing += wanted.get(type).size();
    // The file goes under its package path, so a.b.c becomes a/b/c/R.java beside aapt's own R
    // files.
    Path f = genRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
    return missing;
  }

  // ---------------------------------------------------------------- jetifier

  /** Whether the AAR's classes.jar refers to android.support.* classes. */
  static boolean namesSupportLibrary(Path aar) throws IOException {
    // ISO-8859-1 gives one byte per character; class files store class names slash-separated, so a
    // raw byte search finds them without parsing the class.
    byte[] needle = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (!e.getName().equals("classes.jar")) continue;
        // The inner jar is read straight from the outer stream as a nested zip and is not closed,
        // so the outer stream stays open; the search returns at the first class with a match.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry c; (c = jar.getNextEntry()) != null; )
          if (c.getName().endsWith(".class") && indexOf(jar.readAllBytes(), needle) >= 0) return true;
      }
    }
    return false;
  }

  /**
   * Returns the first index where needle occurs in data, or -1; the bound i + needle.length <=
   * data.length keeps every read in range and yields -1 when needle is longer than data.
   */
  static int indexOf(byte[] data, byte[] needle) {
    outer:
    for (int i = 0; i + needle.length <= data.length; i++) {
      for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  /**
   * Runs the jetifier processor with its default mapping config on one AAR and writes the
   * converted archive to out, which main then unpacks in place of the original.
   */
  static Path jetify(Path aar, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    com.android.tools.build.jetifier.processor.Processor.Companion
        .createProcessor3(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, true, null)
        .transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(aar.toFile(), out.toFile())), true, false);
    return out;
  }

  // ---------------------------------------------------------------- helpers

  static List<Element> children(Element e) {
    // Only element children are kept, so text and comment nodes between tags are skipped, and
    // callers can remove nodes while looping over the copy.
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) l.add((Element) c);
    return l;
  }

  static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace-unaware parsing keeps names such as "android:name" as literal attribute names,
    // which the rewrite compares and sets as plain strings.
    f.setNamespaceAware(false);
    return f.newDocumentBuilder();
  }

  static Document parse(Path p) throws Exception { return builder().parse(p.toFile()); }

  static Document parseString(String s) throws Exception {
    return builder().parse(new org.xml.sax.InputSource(new StringReader(s)));
  }

  static String serialize(Document d) throws Exception {
    // A default identity transform: it writes an XML declaration and does not re-indent.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  static String manifestPackage(Path manifest) throws Exception {
    // Returns null when the manifest is missing or has no package attribute, since DOM's
    // getAttribute yields "" for an absent attribute.
    if (!Files.exists(manifest)) return null;
    String p = parse(manifest).getDocumentElement().getAttribute("package");
    return p.isEmpty() ? null : p;
  }

  /**
   * The file is one line of paths joined by the platform path separator; a missing or blank file
   * yields an empty list.
   */
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  interface EntryFilter { boolean accept(String name); }

  /**
   * Extracts the entries the filter accepts, overwriting existing files; directory entries are
   * skipped because each file's parent folders are created as needed.
   */
  static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry such as "../x" normalizes to a path outside dest and is rejected.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        // Copies only the current entry, since ZipInputStream stops reading at the entry's end.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** classes.jar and libs/*.jar of an unpacked AAR -> class directory. */
  static void unpackJars(Path aarDir, Path classesDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    // classes.jar comes first, then the libs jars in name order, so a later jar overwrites a
    // same-named class from an earlier one.
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs")))
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
    // Each jar's manifest is left out, since every jar has one and they would overwrite each other
    // in the shared class folder.
    for (Path j : jars) unzip(j, classesDir, e -> !e.equals("META-INF/MANIFEST.MF"));
  }

  static boolean onPath(String exe) {
    // Empty PATH entries are skipped, and an unset PATH simply yields false.
    for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
      if (!d.isEmpty() && Files.isExecutable(Paths.get(d, exe))) return true;
    return false;
  }

  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    // True when a regular file exists at any depth; empty folders do not count.
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /**
   * Mirrors from into to by content. A file is copied only when it is missing or differs in bytes,
   * and files in to that from no longer has are deleted, while empty folders stay. Returns the
   * number copied: with one library dropped and nothing else changed, the result is 0 and that
   * library's R.java is deleted.
   */
  static int syncTree(Path from, Path to) throws IOException {
    int changed = 0;
    Set<Path> keep = new HashSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path d = to.resolve(from.relativize(f).toString());
      keep.add(d);
      if (Files.exists(d) && Arrays.equals(Files.readAllBytes(f), Files.readAllBytes(d))) continue;
      Files.createDirectories(d.getParent());
      Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
      changed++;
    }
    if (Files.exists(to)) {
      List<Path> old;
      try (Stream<Path> s = Files.walk(to)) { old = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path o : old) if (!keep.contains(o)) Files.delete(o);
    }
    return changed;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order lists children before their parents, so each folder is already empty when it
      // is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
