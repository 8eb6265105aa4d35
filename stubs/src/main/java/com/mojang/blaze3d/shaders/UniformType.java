// Stand-in for Blaze3D (com.mojang.blaze3d): plain replacement, not Mojang's code.
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER
}
