// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Java agent (-javaagent:stubs jar): applies the mixin configs of every fabric.mod.json with the real Mixin library. */
public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/gson/", "net/fabricmc/loader/"};

    public static void premain(String args, Instrumentation inst) {
        System.setProperty("mixin.service", MixinAgentService.class.getName());
        MixinBootstrap.init();
        // The side is always CLIENT here, where Fabric Loader sets it from the environment it runs
        // in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoader.getInstance().getMixinConfigs()) Mixins.addConfiguration(config);
        MixinAgentService.phase.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinAgentService.transformers.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    System.err.println("[Mixin agent] cannot transform " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
