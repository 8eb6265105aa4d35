// Lost Souls trail fragment shader: soft-edged body, additive glow and noise flicker over time, premultiplied for additive blending.
#version 330

#moj_import <minecraft:fog.glsl>
#moj_import <minecraft:globals.glsl>

uniform sampler2D Sampler0;

in float sphericalVertexDistance;
in float cylindricalVertexDistance;
in vec4 vertexColor;
in vec2 texCoord0;
in vec2 glowParams; // glow width, glow intensity
in vec2 edgeParams; // edge softness, noise strength
in vec3 glowColor;

out vec4 fragColor;

void main() {
    float d = abs(texCoord0.x * 2.0 - 1.0); // 0 on the centreline, 1 at either edge
    float body = clamp((1.0 - d) / max(edgeParams.x, 0.001), 0.0, 1.0);
    float glow = glowParams.y * clamp(1.0 - d / max(glowParams.x, 0.001), 0.0, 1.0);

    float noise = texture(Sampler0, fract(vec2(texCoord0.x, texCoord0.y - GameTime * 1200.0))).r;
    float a = vertexColor.a * (1.0 - edgeParams.y * (1.0 - noise));

    vec3 rgb = (vertexColor.rgb * body + glowColor * glow) * a;
    rgb *= 1.0 - total_fog_value(sphericalVertexDistance, cylindricalVertexDistance,
            FogEnvironmentalStart, FogEnvironmentalEnd, FogRenderDistanceStart, FogRenderDistanceEnd);
    if (max(rgb.r, max(rgb.g, rgb.b)) < 0.002) {
        discard;
    }
    fragColor = vec4(rgb, a * max(body, min(glow, 1.0)));
}
