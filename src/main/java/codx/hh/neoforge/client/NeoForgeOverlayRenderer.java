package codx.hh.neoforge.client;

import codx.hh.client.FloatingNumber;
import codx.hh.client.FloatingNumberTracker;
import codx.hh.client.HealthBarMode;
import codx.hh.client.HeartsPosition;
import codx.hh.client.LabelHelper;
import codx.hh.client.OverlaySettings;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * NeoForge-specific overlay renderer.
 *
 * <p>All rendering is done in camera-relative space inside
 * {@link net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent}, placing text through
 * Minecraft's SubmitNodeCollector.</p>
 *
 * <h2>Responsibilities</h2>
 * <ul>
 *   <li>{@link #onClientTick()} — spawn damage/healing floating numbers, tick timers</li>
 *   <li>{@link #onSubmitCustomGeometry} — render hearts and floating numbers</li>
 * </ul>
 */
public final class NeoForgeOverlayRenderer {

    /** Previous tick's health per entity UUID — used to detect HP deltas for floating numbers. */
    private static final Map<UUID, Float> LAST_HEALTH = new HashMap<>();

    private NeoForgeOverlayRenderer() { }

    // =========================================================================
    // Client tick
    // =========================================================================

    /**
     * Per-tick client update:
     * <ul>
     *   <li>Detects HP changes on living entities and spawns floating damage/healing numbers.</li>
     *   <li>Advances all {@link FloatingNumberTracker} timers.</li>
     * </ul>
     */
    public static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        // While paused, neither deltas nor number timers advance; LAST_HEALTH keeps its values, so
        // a change made during pause shows once after resume.
        if (mc.level == null || mc.isPaused()) return;

        Set<UUID> activeIds = new HashSet<>();

        for (Entity entity : mc.level.entitiesForRendering()) {
            // Dead entities are skipped and never added to activeIds, so their stored health is
            // evicted below.
            if (!(entity instanceof LivingEntity living) || !living.isAlive()) continue;

            UUID id = entity.getUUID();
            activeIds.add(id);
            float current = living.getHealth();
            // put stores the new value and returns the old one in one step, so the baseline tracks
            // every tick even when the delta is ignored.
            Float prev = LAST_HEALTH.put(id, current);
            if (prev == null) continue; // first tick — no previous data yet

            float delta = current - prev;
            // Changes under 0.1 HP spawn nothing, e.g. 20.0 to 19.95.
            if (Math.abs(delta) < 0.1f) continue;

            // fmt always receives the positive magnitude and the sign is prepended: 20 to 14.5
            // gives "-" + fmt(5.5). Colors are opaque ARGB, red for damage and green for healing.
            if (delta < 0f && OverlaySettings.isShowDamageNumbers()) {
                FloatingNumberTracker.spawn(living, "-" + LabelHelper.fmt(-delta), 0xFFFF5555);
            } else if (delta > 0f && OverlaySettings.isShowHealingNumbers()) {
                FloatingNumberTracker.spawn(living, "+" + LabelHelper.fmt(delta), 0xFF55FF55);
            }
        }

        // Evict UUIDs for entities that are no longer on the client
        LAST_HEALTH.keySet().removeIf(id -> !activeIds.contains(id));

        FloatingNumberTracker.tick();
    }

    // =========================================================================
    // Custom geometry render — overlays
    // =========================================================================

    /**
     * Main overlay render hook — called each frame during custom geometry submission.
     *
     * <p>All text is placed via {@link SubmitNodeCollector#submitNameTag}.</p>
     *
     * <p>Rendered in this order:
     * <ol>
     *   <li>Heart bars</li>
     *   <li>Damage / healing floating numbers</li>
     * </ol>
     * </p>
     */
    public static void onSubmitCustomGeometry(SubmitCustomGeometryEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // The player is needed for the first-person skip and the distance check.
        if (mc.level == null || mc.player == null) return;

        // Positions are interpolated between the previous and current tick so overlays move
        // smoothly between ticks.
        float partialTick = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);

        // Camera data — position for subtracting from world coords, rotation for billboard
        Camera    camera    = mc.gameRenderer.getMainCamera();
        Vec3      camPos    = camera.position();
        Quaternionf camRot  = camera.rotation();
        CameraRenderState camState = event.getLevelRenderState().cameraRenderState;
        SubmitNodeCollector collector = event.getSubmitNodeCollector();
        PoseStack ps = event.getPoseStack();

        // ------------------------------------------------------------------
        // Floating numbers + hearts — render for all living entities within
        // 32 blocks, skipping the player in first person.
        // ------------------------------------------------------------------
        for (Entity entity : mc.level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living) || !living.isAlive()) continue;
            // Your own hearts and numbers show only in third person.
            if (entity == mc.player && mc.options.getCameraType().isFirstPerson()) continue;
            // The 32-block range is measured from the player, not the camera.
            if (entity.distanceTo(mc.player) > 32f) continue;

            // Coordinates are made camera-relative because the event's pose stack is positioned at
            // the camera.
            double rx = Mth.lerp(partialTick, living.xOld, living.getX()) - camPos.x;
            double ry = Mth.lerp(partialTick, living.yOld, living.getY()) - camPos.y;
            double rz = Mth.lerp(partialTick, living.zOld, living.getZ()) - camPos.z;

            // Camera-facing push: shift hearts/numbers toward the camera
            // so they're not inside the mob's collision hitbox.
            HeartsPosition heartsPos = OverlaySettings.getHeartsPosition();
            boolean vertical = heartsPos == HeartsPosition.LEFT || heartsPos == HeartsPosition.RIGHT;

            // Only the horizontal direction to the camera is used, so the push never changes
            // height.
            double toCamX = -rx, toCamZ = -rz;
            double toCamLen = Math.sqrt(toCamX * toCamX + toCamZ * toCamZ);
            double pushX = 0;
            double pushZ = 0;
            // Skips normalizing when the camera is almost straight above or below, where the
            // length is near zero.
            if (toCamLen > 0.001) {
                // With width 0.6, push = 0.6 * 0.55 + 0.20 = 0.53 blocks toward the camera.
                double push = living.getBbWidth() * 0.55 + 0.20;
                pushX = (toCamX / toCamLen) * push;
                pushZ = (toCamZ / toCamLen) * push;
            }

            // --- Heart bars ---
            if (OverlaySettings.isShowHearts()) {
                float         hp      = living.getHealth();
                float         maxHp   = living.getMaxHealth();
                HealthBarMode mode    = OverlaySettings.getHealthBarMode();
                float         hScale  = OverlaySettings.getHealthBarScale();
                List<Component> rows  = LabelHelper.buildHeartComponents(hp, maxHp, mode);
                // Only the horizontal branch places text from this base; LEFT/RIGHT goes through
                // submitVertical with its own offsets.
                Vec3 base = heartOffset(living, rx, ry, rz, camRot, pushX, pushZ);
                // At scale 1, rows are 0.30 blocks apart and stack downward from base.
                double rowSpace = 0.30 * hScale;

                if (vertical) {
                    String flat = LabelHelper.buildFlatHeartString(hp, maxHp, mode);
                    submitVertical(collector, ps, living, camRot, rx, ry, rz, pushX, pushZ, flat, LabelHelper.HEART_COLOR, hScale, camState);
                } else {
                    for (int r = 0; r < rows.size(); r++) {
                        // Rows stack downward from the base position
                        Vec3 rowPos = new Vec3(base.x, base.y - r * rowSpace, base.z);
                        submitScaled(collector, ps, rowPos, 0, rows.get(r), hScale, camState);
                    }
                }
            }

            // --- Floating numbers (damage / healing) ---
            for (FloatingNumber num : FloatingNumberTracker.getNumbers()) {
                // Numbers are matched by the entity's int id, while LAST_HEALTH is keyed by UUID.
                if (num.getEntityId() != living.getId() || num.isExpired()) continue;

                // With age 15 and speed 1, elapsed is 0.5 and the number has risen 0.6 blocks.
                float elapsed  = num.getAge() / FloatingNumber.LIFETIME;
                float speed    = OverlaySettings.getNumberSpeed();
                float yOffset  = elapsed * 1.20f * speed;
                // Fade floors at 0.2 (alpha 51) from age 24 on, so the number stays faintly
                // visible until it expires.
                float fade     = Math.max(0.2f, 1.0f - num.getAge() / FloatingNumber.LIFETIME);
                int   alpha    = (int) (fade * 255f);
                // The number's own alpha is replaced by the fade alpha and its RGB is kept.
                int   col      = (alpha << 24) | (num.getColor() & 0xFFFFFF);

                Vec3 ep = new Vec3(
                        rx + num.getOffsetX() + pushX,
                        ry + living.getBbHeight() * 0.5 + yOffset,
                        rz + num.getOffsetZ() + pushZ);

                Component comp = Component.literal(num.getText()).withColor(col);
                // Unlike hearts, numbers use base offset 1 and seethrough true.
                submitScaled(collector, ps, ep, 1, comp, OverlaySettings.getDamageNumberScale(), camState, true);
            }

        }
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    /**
     * Submits one character per line for LEFT/RIGHT vertical display.
     *
     * @param text  flat string of heart characters and/or health number
     * @param color primary ARGB color
     * @param scale text scale multiplier
     */
    private static void submitVertical(
            SubmitNodeCollector collector, PoseStack ps,
            LivingEntity living, Quaternionf camRot,
            double rx, double ry, double rz,
            double pushX, double pushZ,
            String text, int color, float scale,
            CameraRenderState camState) {
        double h   = living.getBbHeight();
        // With width 0.6 and entity offset 1, the column sits 0.3 + 0.4 = 0.7 blocks to the side.
        double hw  = (living.getBbWidth() * 0.5 + 0.4) * OverlaySettings.getEntityOffset();
        HeartsPosition pos = OverlaySettings.getHeartsPosition();

        // Rotating +X by the camera rotation gives the screen-right direction, so LEFT and RIGHT
        // follow the viewer.
        Vector3f right = new Vector3f(1f, 0f, 0f);
        camRot.transform(right);
        double sign   = pos == HeartsPosition.RIGHT ? 1.0 : -1.0;
        // Only 30% of the camera push is applied to the side column.
        double sideX  = rx + right.x * sign * hw + pushX * 0.30;
        double sideZ  = rz + right.z * sign * hw + pushZ * 0.30;
        int    len    = text.length();
        double spacing     = 0.22 * scale;
        // The column is centred on mid-height. For five characters at scale 1, spacing is 0.22 and
        // the total is 0.88, so the first character sits 0.44 above the middle. Empty text submits
        // nothing.
        double totalHeight = (len - 1) * spacing;
        double startY      = ry + h * 0.5 + totalHeight / 2.0;

        for (int i = 0; i < len; i++) {
            Component c = Component.literal(String.valueOf(text.charAt(i))).withColor(color);
            Vec3 charPos = new Vec3(sideX, startY - i * spacing, sideZ);
            submitScaled(collector, ps, charPos, 0, c, scale, camState);
        }
    }

    private static Vec3 heartOffset(LivingEntity entity,
            double rx, double ry, double rz,
            Quaternionf camRot, double pushX, double pushZ) {
        HeartsPosition pos = OverlaySettings.getHeartsPosition();
        double h = entity.getBbHeight();
        double offset = 0.45 * OverlaySettings.getEntityOffset();
        return switch (pos) {
            case ABOVE  -> new Vec3(rx + pushX,  ry + h + offset,       rz + pushZ);
            // BELOW sits 0.4 * offset under the feet, 0.18 blocks at entity offset 1.
            case BELOW  -> new Vec3(rx + pushX,  ry - offset * 0.4,     rz + pushZ);
            case LEFT, RIGHT -> {
                // No camera push is applied on the sides.
                double sideOffset = (entity.getBbWidth() * 0.5 + 0.35) * OverlaySettings.getEntityOffset();
                Vector3f right = new Vector3f(1f, 0f, 0f);
                camRot.transform(right);
                double sign = pos == HeartsPosition.RIGHT ? 1.0 : -1.0;
                yield new Vec3(
                        rx + right.x * sign * sideOffset,
                        ry + h * 0.6,
                        rz + right.z * sign * sideOffset);
            }
        };
    }

    /**
     * Submits a name-tag text primitive at camera-relative {@code pos} drawn at
     * {@code scale}. Scale is applied via the PoseStack so each call is independent
     * (no cross-call state leaks).
     */
    private static void submitScaled(SubmitNodeCollector collector, PoseStack ps, Vec3 pos,
                                     int baseOffset, Component comp, float scale,
                                     CameraRenderState camState) {
        submitScaled(collector, ps, pos, baseOffset, comp, scale, camState, false);
    }

    private static void submitScaled(SubmitNodeCollector collector, PoseStack ps, Vec3 pos,
                                     int baseOffset, Component comp, float scale,
                                     CameraRenderState camState, boolean seethrough) {
        // Near scale 1, the push, scale and pop are skipped and the text is submitted directly.
        if (Math.abs(scale - 1.0f) < 0.005f) {
            // 0xF000F0 is full-bright packed light, so overlays ignore world lighting.
            collector.submitNameTag(ps, pos, baseOffset, comp, seethrough, 0xF000F0, 64.0, camState);
        } else {
            // Divide the position by the scale so the scaled text still lands at pos.
            ps.pushPose();
            // At scale 2, a y of 3 becomes 1.5, which the scale maps back to 3.
            ps.scale(scale, scale, scale);
            Vec3 scaledPos = new Vec3(pos.x / scale, pos.y / scale, pos.z / scale);
            collector.submitNameTag(ps, scaledPos, baseOffset, comp, seethrough, 0xF000F0, 64.0, camState);
            // Popping undoes the scale so later submissions on this pose stack are unaffected.
            ps.popPose();
        }
    }
}
