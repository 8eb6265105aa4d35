// Lost Souls trail vertex shader: places the ribbon and unpacks the per-vertex colour, glow, softness and noise settings.
#version 330

#moj_import <minecraft:fog.glsl>
#moj_import <minecraft:dynamictransforms.glsl>
#moj_import <minecraft:projection.glsl>

in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV1;
in ivec2 UV2;
in vec3 Normal;

out float sphericalVertexDistance;
out float cylindricalVertexDistance;
out vec4 vertexColor;
out vec2 texCoord0;
out vec2 glowParams; // glow width, glow intensity
out vec2 edgeParams; // edge softness, noise strength
out vec3 glowColor;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);

    sphericalVertexDistance = fog_spherical_distance(Position);
    cylindricalVertexDistance = fog_cylindrical_distance(Position);
    vertexColor = Color * ColorModulator;
    texCoord0 = UV0;
    glowParams = vec2(UV1) / 1000.0;
    edgeParams = vec2(UV2) / 1000.0;
    glowColor = Normal * 0.5 + 0.5;
}
