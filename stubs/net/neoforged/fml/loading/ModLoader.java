// Stand-in for NeoForge, written for this project.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The loader's part: adds the mixin configs that each META-INF/neoforge.mods.toml names, constructs
 * each mod's @Mod class through a class loader that runs the Mixin transformer, then starts the
 * game's server console. Usage: ModLoader [game directory].
 */
public final class ModLoader {
    private ModLoader() {
    }

    public static void main(String[] args) throws Exception {
        FMLPaths.gameDirectory = Path.of(args.length > 0 ? args[0] : "");
        MixinBootstrap.init();
        ClassLoader parent = ModLoader.class.getClassLoader();
        Map<String, Path> modRoots = new LinkedHashMap<>();
        for (URL url : Collections.list(parent.getResources("META-INF/neoforge.mods.toml"))) {
            String section = "";
            try (InputStream in = url.openStream()) {
                // Reads lines rather than parsing TOML: the split is at the first '=', quotes are
                // dropped, and only modId under [[mods]] and config under [[mixins]] are used.
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] entry = line.split("=", 2);
                    String key = entry[0].trim();
                    String value = entry.length < 2 ? "" : entry[1].trim().replace("\"", "");
                    if (key.startsWith("[")) {
                        section = key;
                    } else if (section.equals("[[mods]]") && key.equals("modId")) {
                        // The file sits in META-INF under its class path root.
                        modRoots.put(value, Path.of(url.toURI()).getParent().getParent());
                    } else if (section.equals("[[mixins]]") && key.equals("config")) {
                        Mixins.addConfiguration(value);
                    }
                }
            }
        }
        // All configs must already be added, since startDefaultPhase selects them.
        ClassLoader game = new TransformingLoader(parent, ((MixinHost) MixinService.getService()).startDefaultPhase());
        for (Map.Entry<String, Path> mod : modRoots.entrySet()) {
            Class.forName(findModClass(mod.getValue(), mod.getKey()), true, game).getConstructor().newInstance();
        }
        // The same args go on, game directory included.
        Class.forName("net.minecraft.server.Main", true, game).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /**
     * Reads the annotations of every class under the root without loading any of them.
     */
    private static String findModClass(Path root, String modId) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            Iterator<Path> classes = files.filter(file -> file.toString().endsWith(".class")).iterator();
            while (classes.hasNext()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(classes.next())).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    // ASM stores name/value pairs in values, so index 1 is the value() element.
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(annotation.values.get(1))) {
                        return node.name.replace('/', '.');
                    }
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
    }

    /**
     * Defines the game's and the mods' classes from the parent's class bytes after Mixin has
     * transformed them. Mixin, ASM, Gson, the JDK and this loader come from the parent.
     */
    private static final class TransformingLoader extends ClassLoader {
        private static final List<String> SHARED = List.of("java.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.",
                "com.google.", "net.neoforged.fml.loading.");
        private final IMixinTransformer transformer;

        TransformingLoader(ClassLoader parent, IMixinTransformer transformer) {
            super(parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // These prefixes go to the parent untransformed; all other classes are defined here
            // from transformed bytes.
            if (SHARED.stream().anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) {
                        throw new ClassNotFoundException(name);
                    }
                    byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (IOException exception) {
                    throw new ClassNotFoundException(name, exception);
                }
            }
        }
    }
}
