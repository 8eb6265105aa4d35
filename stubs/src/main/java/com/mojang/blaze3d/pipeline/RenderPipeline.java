// Stand-in for Blaze3D (com.mojang.blaze3d): plain replacement, not Mojang's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

/** The settings of one draw pipeline (shaders, samplers, uniforms, blend/depth state, vertex format); only described. */
public final class RenderPipeline {
    /** Part of a pipeline's settings; a builder takes the present ones. */
    public record Snippet(Optional<Identifier> vertexShader, Optional<Identifier> fragmentShader,
            Optional<List<String>> shaderDefines, Optional<List<String>> samplers,
            Optional<Map<String, UniformType>> uniforms, Optional<String> colorTargetState,
            Optional<String> depthStencilState, Optional<String> polygonMode, Optional<Boolean> cull,
            Optional<String> vertexFormat, Optional<String> vertexFormatMode) {
    }

    private Identifier location, vertexShader, fragmentShader;
    private List<String> shaderDefines = List.of(), samplers = List.of();
    private final Map<String, UniformType> uniforms = new LinkedHashMap<>();
    private String colorTargetState, depthStencilState, polygonMode, vertexFormat, vertexFormatMode;
    private boolean cull = true;

    private RenderPipeline() {}

    /**
     * Each snippet overrides only the settings it has, so later snippets win, and uniform maps are
     * merged in order.
     */
    public static Builder builder(Snippet... snippets) {
        RenderPipeline p = new RenderPipeline();
        for (Snippet s : snippets) {
            s.vertexShader().ifPresent(v -> p.vertexShader = v);
            s.fragmentShader().ifPresent(v -> p.fragmentShader = v);
            s.shaderDefines().ifPresent(v -> p.shaderDefines = v);
            s.samplers().ifPresent(v -> p.samplers = v);
            s.uniforms().ifPresent(p.uniforms::putAll);
            s.colorTargetState().ifPresent(v -> p.colorTargetState = v);
            s.depthStencilState().ifPresent(v -> p.depthStencilState = v);
            s.polygonMode().ifPresent(v -> p.polygonMode = v);
            s.cull().ifPresent(v -> p.cull = v);
            s.vertexFormat().ifPresent(v -> p.vertexFormat = v);
            s.vertexFormatMode().ifPresent(v -> p.vertexFormatMode = v);
        }
        return new Builder(p);
    }

    public Identifier getLocation() { return location; }
    public Identifier getVertexShader() { return vertexShader; }
    public Identifier getFragmentShader() { return fragmentShader; }
    public List<String> getShaderDefines() { return shaderDefines; }
    public List<String> getSamplers() { return samplers; }
    public Map<String, UniformType> getUniforms() { return uniforms; }
    public String getColorTargetState() { return colorTargetState; }
    public String getDepthStencilState() { return depthStencilState; }
    public String getPolygonMode() { return polygonMode; }
    public String getVertexFormat() { return vertexFormat; }
    public String getVertexFormatMode() { return vertexFormatMode; }

    /** Fills in one pipeline; build() hands it out. */
    public static final class Builder {
        private final RenderPipeline p;

        private Builder(RenderPipeline p) {
            this.p = p;
        }

        public Builder withLocation(Identifier location) {
            p.location = location;
            return this;
        }

        public Builder withVertexShader(Identifier shader) {
            p.vertexShader = shader;
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            p.fragmentShader = shader;
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            p.uniforms.put(name, type);
            return this;
        }

        /**
         * This build() checks nothing and returns the same object every call, so a with… call
         * after build() still changes the pipeline already handed out. Blaze3D's build() makes a
         * new pipeline and throws when the location is missing.
         */
        public RenderPipeline build() {
            return p;
        }
    }
}
