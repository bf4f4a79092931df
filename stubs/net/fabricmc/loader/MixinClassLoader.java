// Stand-in for Fabric Loader: applies the mods' mixins and calls their entrypoints.
package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.*;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static List<Mod> mods;
    private IMixinTransformer transformer;

    static class Mod {
        Map<String, List<String>> entrypoints;
        List<String> mixins;
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    public static void main(String[] args) throws Exception {
        boolean datagen = System.getProperty("fabric-api.datagen") != null;
        run(datagen ? "fabric-datagen" : "main");
        if (!datagen) {
            getSystemClassLoader().loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        }
    }

    public static List<Object> run(String kind) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (Mod mod : mods()) {
            for (String name : mod.entrypoints.get(kind)) {
                System.out.println(kind + " entrypoint: " + name);
                Object entrypoint = getSystemClassLoader().loadClass(name).getConstructor().newInstance();
                // Each data-generator entrypoint gets an empty generator here, not one set up with
                // an output path as Fabric API does.
                if (entrypoint instanceof ModInitializer initializer) {
                    initializer.onInitialize();
                } else {
                    ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                }
                entrypoints.add(entrypoint);
            }
        }
        return entrypoints;
    }

    private static List<Mod> mods() throws IOException {
        if (mods == null) {
            mods = new ArrayList<>();
            for (var url : Collections.list(getSystemResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream())) {
                    mods.add(new Gson().fromJson(reader, Mod.class));
                }
            }
        }
        return mods;
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only classes under these two packages go through Mixin here. Fabric Loader's class
        // loader transforms every game and mod class it loads.
        if (!name.startsWith("net.minecraft.") && !name.startsWith("net.tortavik.") || findLoadedClass(name) != null) {
            return super.loadClass(name, resolve);
        }
        try {
            if (transformer == null) {
                MixinBootstrap.init();
                mods().forEach(mod -> mod.mixins.forEach(Mixins::addConfiguration));
                var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
                transformer = MixinService.factory.createTransformer();
            }
            byte[] bytes = transformer.transformClassBytes(name, name, new ClassReader(name).b);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException | ReflectiveOperationException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
