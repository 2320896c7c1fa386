// Stand-in for LibsDisguises (not the real one): only what FightBot and the stand-in console use.
package me.libraryaddict.disguise;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.libraryaddict.disguise.disguisetypes.Disguise;

import org.bukkit.entity.Entity;

/** Keeps which entity wears which disguise; nothing is sent to any client. */
public final class DisguiseAPI {
    private static final Map<UUID, Disguise> DISGUISES = new ConcurrentHashMap<>();

    private DisguiseAPI() {}

    public static void disguiseToAll(Entity entity, Disguise disguise) { DISGUISES.put(entity.getUniqueId(), disguise); }

    public static void undisguiseToAll(Entity entity) { DISGUISES.remove(entity.getUniqueId()); }

    public static Disguise getDisguise(Entity entity) { return DISGUISES.get(entity.getUniqueId()); }
}
