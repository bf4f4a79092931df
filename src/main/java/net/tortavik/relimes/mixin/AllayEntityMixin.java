/*
 * Adds owner taming and named-bundle delivery to the targeted entity class by keeping three values
 * in its tracked data: an owner UUID, a target player UUID and a delivery flag. The interaction
 * hook writes them on the server: a cookie may set the owner, and the owner handing over a renamed
 * bundle sets the target and flag and puts the bundle in the main hand. Each server tick then
 * steers the entity toward the target and drops the bundle once close enough, clearing both
 * delivery values. NBT save and load hooks persist all three, and the private helpers wrap most
 * reads and writes of the tracked keys.
 */
package net.tortavik.relimes.mixin;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7298;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for AllayEntity to add taming and bundle delivery functionality.
 */
@Mixin(class_7298.class)
public abstract class AllayEntityMixin {
    /**
     * Tracked key for the owner; an empty Optional means untamed. It is shared by every instance
     * and assigned once in the init hook below.
     */
    @Unique
    private static class_2940<Optional<UUID>> OWNER_UUID;

    /**
     * Tracked key for the player the bundle is carried to; empty while no delivery is pending.
     */
    @Unique
    private static class_2940<Optional<UUID>> TARGET_PLAYER_UUID;

    /**
     * Tracked flag set together with the target on bundle hand-off, and cleared with it on
     * delivery or when the target cannot be found.
     */
    @Unique
    private static class_2940<Boolean> HAS_DELIVERY_BUNDLE;

    /**
     * Runs after the entity's own tracker setup. Keys are created lazily under a class-level lock,
     * so the first instance registers them once. Every instance then seeds its own defaults, which
     * the NBT read hook may overwrite.
     */
    @Inject(method = "method_5693", at = @At("TAIL"))
    private void initCustomDataTracker(CallbackInfo ci) {
        class_7298 self = (class_7298) (Object) this;

        // Initialize tracked data
        synchronized (class_7298.class) {
            // Only OWNER_UUID is tested because all three keys are assigned together in this
            // block.
            if (OWNER_UUID == null) {
                OWNER_UUID = class_2945.method_12791(class_7298.class, class_2943.field_13313);
                TARGET_PLAYER_UUID = class_2945.method_12791(class_7298.class, class_2943.field_13313);
                HAS_DELIVERY_BUNDLE = class_2945.method_12791(class_7298.class, class_2943.field_13323);
            }
        }

        // Defaults are untamed, no target and no bundle; the helpers below read these entries and
        // expect them to exist.
        self.method_5841().method_12784(OWNER_UUID, Optional.empty());
        self.method_5841().method_12784(TARGET_PLAYER_UUID, Optional.empty());
        self.method_5841().method_12784(HAS_DELIVERY_BUNDLE, false);
    }

    /**
     * Intercepts interaction before the original handler. Each of the two branches sets a return
     * value, which cancels the original. Other items, or a cookie offered to an already tamed
     * entity, fall through to it.
     */
    @Inject(method = "method_5992", at = @At("HEAD"), cancellable = true)
    private void onInteract(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_7298 self = (class_7298) (Object) this;
        class_1799 stack = player.method_5998(hand);

        // Taming with cookie
        if (stack.method_31574(class_1802.field_8423) && !this.relimes$isTamed()) {
            // Only the server rolls and changes state; the client just returns the result below,
            // so both sides treat the click as handled.
            if (!player.method_37908().field_9236) {
                // One in three chance to tame
                if (player.method_6051().method_43057() < 0.33f) {
                    this.relimes$setOwner(player.method_5667());

                    // Signal successful taming
                    self.method_37908().method_8421(self, (byte) 7);

                    // Consume one cookie
                    stack.method_7934(1);
                } else {
                    // Failed taming attempt
                    self.method_37908().method_8421(self, (byte) 6);

                    // Consume one cookie
                    stack.method_7934(1);
                }
            }
            // A result built from the client flag ends the interaction on both sides and skips the
            // original handler.
            cir.setReturnValue(class_1269.method_29236(player.method_37908().field_9236));
            return;
        }

        // Assign bundle to deliver
        if (stack.method_31574(class_1802.field_27023) && this.relimes$isTamed() && this.relimes$isOwner(player)) {
            if (!player.method_37908().field_9236) {
                // Check if bundle has a custom name that matches a player
                String bundleName = stack.method_7964().getString();

                // The bundle must carry a custom name, whose display text is then used as the
                // player name to look up.
                if (stack.method_7938()) {
                    class_3218 world = (class_3218) self.method_37908();
                    // The name is looked up in the server's player list; null means no online
                    // player matched.
                    class_3222 targetPlayer = world.method_8503().method_3760().method_14566(bundleName);

                    if (targetPlayer != null) {
                        this.relimes$setTargetPlayer(targetPlayer.method_5667());
                        this.relimes$setHasDeliveryBundle(true);

                        // Give bundle to allay
                        class_1799 bundleCopy = stack.method_7972();
                        // The hand slot is filled before the player's stack is reduced. Whatever
                        // was already in that slot is dropped.
                        self.method_5775(self.method_5998(class_1268.field_5808));
                        // The copy, not the player's own stack, goes into the main hand, so
                        // shrinking the player's stack next leaves the held item untouched.
                        self.method_6122(class_1268.field_5808, bundleCopy);
                        stack.method_7934(1);

                        // Feedback goes only to the interacting player and echoes the name that
                        // matched.
                        player.method_7353(class_2561.method_43470("Allay will deliver to " + bundleName), false);
                        self.method_5783(class_3417.field_38370, 1.0f, 1.0f);
                    } else {
                        player.method_7353(class_2561.method_43470("Player not found: " + bundleName), false);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("Please rename the bundle to a player's name!"), false);
                }
            }
            // Returned even when no player matched or the bundle was unnamed, so the bundle never
            // reaches the original handler.
            cir.setReturnValue(class_1269.method_29236(player.method_37908().field_9236));
            return;
        }
    }

    /**
     * Owner is written only when tamed and the target only when present, but the flag is written
     * unconditionally, so saved data may hold HasDeliveryBundle without TargetPlayer.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void writeCustomData(class_2487 nbt, CallbackInfo ci) {
        class_7298 self = (class_7298) (Object) this;

        if (this.relimes$isTamed()) {
            nbt.method_25927("Owner", this.relimes$getOwnerUuid());
        }

        Optional<UUID> targetUuid = self.method_5841().method_12789(TARGET_PLAYER_UUID);
        if (targetUuid.isPresent()) {
            nbt.method_25927("TargetPlayer", targetUuid.get());
        }

        nbt.method_10556("HasDeliveryBundle", this.relimes$hasDeliveryBundle());
    }

    /**
     * Keys missing from the NBT leave the defaults from the init hook in place, so NBT lacking
     * them loads as untamed with no delivery.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void readCustomData(class_2487 nbt, CallbackInfo ci) {
        if (nbt.method_25928("Owner")) {
            this.relimes$setOwner(nbt.method_25926("Owner"));
        }

        if (nbt.method_25928("TargetPlayer")) {
            this.relimes$setTargetPlayer(nbt.method_25926("TargetPlayer"));
        }

        if (nbt.method_10545("HasDeliveryBundle")) {
            this.relimes$setHasDeliveryBundle(nbt.method_10577("HasDeliveryBundle"));
        }
    }

    /**
     * Runs on the server only. Each tick with a pending delivery resolves the target by UUID among
     * online players; if the target is not online, the delivery is cancelled while the bundle
     * stays in hand.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_7298 self = (class_7298) (Object) this;

        if (self.method_37908().field_9236) {
            return;
        }

        // If allay has a bundle to deliver, check distance to target player
        if (this.relimes$hasDeliveryBundle() && this.relimes$getTargetPlayerUuid().isPresent()) {
            class_3218 world = (class_3218) self.method_37908();
            class_3222 targetPlayer = world.method_8503().method_3760()
                    .method_14602(this.relimes$getTargetPlayerUuid().get());

            if (targetPlayer != null) {
                // This is a squared distance, so comparing it with 4.0 means under 2 blocks: at
                // 1.5 blocks it is 2.25 and the bundle is delivered, at 3 blocks it is 9 and the
                // entity keeps pathing toward the player.
                double distance = self.method_5858(targetPlayer);

                // If within 2 blocks (4 blocks squared distance), deliver
                if (distance < 4.0D) {
                    // Drop bundle next to the player
                    class_1799 bundle = self.method_5998(class_1268.field_5808);
                    // The held stack is dropped and the hand emptied; an empty hand skips both and
                    // the sound.
                    if (!bundle.method_7960()) {
                        self.method_5775(bundle);
                        self.method_6122(class_1268.field_5808, class_1799.field_8037);

                        self.method_5783(class_3417.field_38923, 1.0f, 1.0f);
                    }

                    // Clear delivery data, also when the hand was emptied on the way
                    this.relimes$setTargetPlayer(null);
                    this.relimes$setHasDeliveryBundle(false);
                } else {
                    // Move towards player
                    self.method_5942().method_6335(targetPlayer, 1.2D);
                }
            } else {
                // Player not found, clear delivery data
                this.relimes$setTargetPlayer(null);
                this.relimes$setHasDeliveryBundle(false);
            }
        }
    }

    /**
     * Tamed means the owner Optional holds a UUID; relimes$setOwner(null) would store an empty one
     * and untame.
     */
    @Unique
    private boolean relimes$isTamed() {
        class_7298 self = (class_7298) (Object) this;
        return self.method_5841().method_12789(OWNER_UUID).isPresent();
    }

    /**
     * Returns false for an untamed entity; otherwise compares the stored UUID with the player's.
     */
    @Unique
    private boolean relimes$isOwner(class_1657 player) {
        class_7298 self = (class_7298) (Object) this;
        Optional<UUID> ownerUuid = self.method_5841().method_12789(OWNER_UUID);
        return ownerUuid.isPresent() && ownerUuid.get().equals(player.method_5667());
    }

    /**
     * Returns null when untamed; writeCustomData calls it only after relimes$isTamed, so no null
     * UUID is written.
     */
    @Unique
    private UUID relimes$getOwnerUuid() {
        class_7298 self = (class_7298) (Object) this;
        return self.method_5841().method_12789(OWNER_UUID).orElse(null);
    }

    /**
     * A null argument stores an empty Optional, which relimes$isTamed reads as untamed.
     */
    @Unique
    private void relimes$setOwner(UUID uuid) {
        class_7298 self = (class_7298) (Object) this;
        self.method_5841().method_12778(OWNER_UUID, Optional.ofNullable(uuid));
    }

    /**
     * An empty Optional means no delivery is pending; onTick checks it together with the flag.
     */
    @Unique
    private Optional<UUID> relimes$getTargetPlayerUuid() {
        class_7298 self = (class_7298) (Object) this;
        return self.method_5841().method_12789(TARGET_PLAYER_UUID);
    }

    /**
     * Null clears the target, as onTick does after delivering or losing the player.
     */
    @Unique
    private void relimes$setTargetPlayer(UUID uuid) {
        class_7298 self = (class_7298) (Object) this;
        self.method_5841().method_12778(TARGET_PLAYER_UUID, Optional.ofNullable(uuid));
    }

    /**
     * Unboxes the tracked Boolean; the false default seeded in the init hook keeps it from being
     * null.
     */
    @Unique
    private boolean relimes$hasDeliveryBundle() {
        class_7298 self = (class_7298) (Object) this;
        return self.method_5841().method_12789(HAS_DELIVERY_BUNDLE);
    }

    /**
     * Callers pair this with relimes$setTargetPlayer so the flag and the target change together.
     */
    @Unique
    private void relimes$setHasDeliveryBundle(boolean value) {
        class_7298 self = (class_7298) (Object) this;
        self.method_5841().method_12778(HAS_DELIVERY_BUNDLE, value);
    }
}
