import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: material-dialogs 0.9.6.0 and its progress bar were built on the old support
 * library, which the androidx build doesn't hold. This writes the classes of the given jar into
 * the given folder with their support-library references pointed at androidx.
 * Usage: java -cp asm.jar:asm-commons.jar scripts/Jetify.java <jar> <classes-dir>
 */
public class Jetify {
    private static final Map<String, String> PREFIXES = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
            Map.entry("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
            Map.entry("android/support/v7/widget/", "androidx/appcompat/widget/"),
            Map.entry("android/support/v4/view/animation/", "androidx/core/view/animation/"),
            Map.entry("android/support/v4/util/", "androidx/collection/"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/graphics/", "androidx/core/graphics/"));

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // the longest prefix wins (a Map's order is not fixed: RecyclerView before v7/widget/)
                Map.Entry<String, String> best = null;
                for (Map.Entry<String, String> prefix : PREFIXES.entrySet()) {
                    if (name.startsWith(prefix.getKey()) && (best == null || prefix.getKey().length() > best.getKey().length())) {
                        best = prefix;
                    }
                }
                return best == null ? name : best.getValue() + name.substring(best.getKey().length());
            }
        };
        try (JarFile jar = new JarFile(args[0])) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (!entry.getName().endsWith(".class")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(in).accept(new ClassRemapper(writer, remapper), 0);
                    File out = new File(args[1], entry.getName());
                    out.getParentFile().mkdirs();
                    Files.write(out.toPath(), writer.toByteArray());
                }
            }
        }
    }
}
