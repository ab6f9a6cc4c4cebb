// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void scale(float x, float y, float z) {
        poses.peek().scale(x, y, z);
    }

    public void popPose() {
        poses.pop();
    }

    /**
     * Returns the bare matrix, unlike Minecraft, whose last() returns a Pose.
     */
    public Matrix4f last() {
        return poses.peek();
    }
}
